/*
 * Binds scanned BLE devices into rows showing name, MAC, a connection label and a check mark. The
 * checked row is whichever index the owning screen stores through `setSelectPosition`. `getRating`
 * buckets a signal strength into one to five levels.
 */
package com.fenvivia.led.ui.index.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clj.fastble.data.BleDevice;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.fenvivia.led.R;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.databinding.ItemDeviceLayoutBinding;

import java.util.List;

public class DeviceItemAdapter extends RecyclerAdapter<BleDevice> {
    private BaseActivity baseActivity;
    /**
     * -1 means no row shows the check mark, because adapter positions start at 0.
     */
    private int selectPosition = -1;

    public DeviceItemAdapter(BaseActivity baseActivity, List<BleDevice> data) {
        super(data);
        this.baseActivity = baseActivity;
    }

    @Override
    public BaseViewHolder holder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDeviceLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index. Rows change only after the caller notifies the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    class ViewHolder extends BaseViewHolder<BleDevice> {
        ItemDeviceLayoutBinding binding;

        public ViewHolder(ItemDeviceLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void build(BleDevice object, int position) {
            binding.name.setText(object.getName());
            binding.mac.setText(object.getMac());
            // The label comes from one shared connection check, not from this row's device, so
            // every row shows the same state.
            if (BlueCtlUtils.getInstance().isConnect()) {
                binding.state.setText(R.string.connected);
                binding.state.setTextColor(mContext.getColor(com.library.R.color.white));
            } else {
                binding.state.setText(R.string.unconnect);
                binding.state.setTextColor(mContext.getColor(R.color.unselect));
            }
            Log.e("select===", selectPosition + "==" + position);
            if (selectPosition == position) {
                binding.checked.setVisibility(View.VISIBLE);
            } else {
                binding.checked.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Buckets of 10 dBm with the upper bound inclusive: -45 gives 5, -50 gives 4, -65 gives 3, -75
     * gives 2, and -80 or lower gives 1. A positive value also gives 1, since level 5 requires
     * `rssi <= 0`.
     */
    private int getRating(int rssi) {
        if (rssi > -50 && rssi <= 0) {
            return 5;
        }

        if (rssi > -60 && rssi <= -50) {
            return 4;
        }

        if (rssi > -70 && rssi <= -60) {
            return 3;
        }

        if (rssi > -80 && rssi <= -70) {
            return 2;
        }

        return 1;
    }
}
