/*
 * Presents a bottom sheet that scans for BLE devices, lists the named ones and lets the user pick
 * one to connect to or update. showScan resets the list and selection, then starts a scan whose
 * callback fills bleDeviceList, the same list the adapter displays. Dismissing the dialog
 * unregisters it from EventBus and cancels the scan. Confirming a selection stores its MAC under
 * bind_mac, then either connects through BlueCtlUtils or, for a device named PPlusOTA, asks for
 * confirmation, checks for an update and opens the upgrade dialog.
 */
package com.fenvivia.led.ui.index;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.R;
import com.fenvivia.led.api.Api;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.databinding.ActivityDeviceListBinding;
import com.fenvivia.led.dialog.ConfirmDialog;
import com.fenvivia.led.dialog.UpgradeLoadingDialog;
import com.fenvivia.led.ui.index.adapter.DeviceItemAdapter;
import com.fenvivia.led.ui.index.dto.UpdateDto;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceScanDialog extends Dialog implements View.OnClickListener {

    private BaseActivity mContext;
    ActivityDeviceListBinding binding;

    private DeviceItemAdapter deviceItemAdapter;
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged.
     */
    private List<BleDevice> bleDeviceList = new ArrayList<>();
    private List<String> filterNames = new ArrayList<>();

    public DeviceScanDialog(@NonNull BaseActivity context) {
        super(context);
        mContext = context;
        binding = ActivityDeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        filterNames.add(BlueCtlUtils.BLUE_NAME);
        Window dialogWindow = getWindow();
        // The window is pinned to the bottom, stretched to the full screen width and given a
        // transparent background so only the layout's own shape shows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕信息
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.widthPixels; // 宽度铺满
        // Height keeps the window's current value; only the width is changed.
        lp.height = dialogWindow.getAttributes().height;
        dialogWindow.setLayout(lp.width, lp.height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    protected void init() {
        deviceItemAdapter = new DeviceItemAdapter(mContext, bleDeviceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rvMain.setLayoutManager(linearLayoutManager);
        binding.rvMain.setHasFixedSize(true);
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
        binding.rvMain.setAdapter(deviceItemAdapter);
        // Tapping a row only moves the highlight; nothing connects until the right button is
        // pressed.
        deviceItemAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                deviceItemAdapter.setSelectPosition(position);
                deviceItemAdapter.notifyDataSetChanged();
            }
        });
        //dialog消失监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the dialog, button or otherwise, runs this and stops any
                // running scan.
                EventBus.getDefault().unregister(DeviceScanDialog.this);
                BleManager.getInstance().cancelScan();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            dismiss();
        }
        if (v.getId() == R.id.btn_right) {
            int index = deviceItemAdapter.getSelectPosition();
            // -1 means no selection; in either case the dialog stays open.
            if (index == -1 || bleDeviceList.size() == 0) {
                return;
            }
            dismiss();
            // The MAC is saved before branching, so it is stored whether the device is connected
            // or updated.
            Hawk.put("bind_mac", bleDeviceList.get(index).getMac());
            if ("PPlusOTA".equals(bleDeviceList.get(index).getName())) {
                updateLed(bleDeviceList.get(index).getMac());
            } else {
                BlueCtlUtils.getInstance().connectBle(bleDeviceList.get(index).getMac(), bleDeviceList.get(index).getName());
            }
        }
    }

    private void updateLed(String bluetoothAddress) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, mContext.getString(R.string.update_ota_device));
        confirmDialog.setCallBack(new ConfirmDialog.CallBack() {
            @Override
            public void ok() {
                Api.COMMON_API.checkUpdate(0, 3, "", 1).enqueue(new CallBack<UpdateDto>() {
                    @Override
                    public void success(UpdateDto data) {
                        // A null response is handled like a failure: a no-update toast, and the
                        // confirm dialog stays open.
                        if (data == null) {
                            mContext.showToast(R.string.no_update);
                            return;
                        }
                        confirmDialog.dismiss();
                        // The upgrade dialog receives the device address and the download url from
                        // the response.
                        new UpgradeLoadingDialog(mContext, bluetoothAddress, data.url, false).show();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        mContext.showToast(R.string.no_update);
                    }
                });
            }
        });
        confirmDialog.show();
    }

    /**
     * Each opening starts from an empty list and no selection, so devices from earlier scans are
     * not shown.
     */
    public void showScan() {
        super.show();
        bleDeviceList.clear();
        deviceItemAdapter.setSelectPosition(-1);
        startScan(false);
    }

    private void startScan(boolean refresh) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices that advertise no name are never listed.
                if (StringUtil.isEmpty(bleDevice.getName())) {
                    return;
                }
                // a device already in the list is replaced in place
                boolean isSame = false;
                // index tracks the matching row so a repeated device keeps its position and the
                // current selection still points at it.
                int index = 0;
                for (BleDevice device : bleDeviceList) {
                    if (device.getMac().equals(bleDevice.getMac())) {
                        bleDeviceList.set(index, bleDevice);
                        isSame = true;
                        break;
                    }
                    index++;
                }
                if (!isSame) {
                    // If the new device is the connected one it is preselected; size() before add
                    // is the index it will take, e.g. with 3 devices listed it becomes row 3.
                    if (bleDevice.getMac().equals(BlueCtlUtils.getInstance().getConnectMac())) {
                        deviceItemAdapter.setSelectPosition(bleDeviceList.size());
                    }
                    bleDeviceList.add(bleDevice);
                }
                deviceItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // showScan passes false; a scan that found no named devices ends with nothing
                // selected.
                if (!refresh && bleDeviceList.size() == 0) {
                    deviceItemAdapter.setSelectPosition(-1);
                }
            }
        });
    }


}
