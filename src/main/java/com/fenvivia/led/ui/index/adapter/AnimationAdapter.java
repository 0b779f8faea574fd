/*
 * Shows a list of animation frames and mirrors frame data onto a shared PaletteView. `refreshData`
 * replaces the whole list, marks one row selected and draws the first frame. `refreshPres` draws a
 * single JSON string directly. `ImageAdapter` calls both from its edit button. Each row either
 * renders as an add tile or as a frame thumbnail with delete and edit controls.
 */
package com.fenvivia.led.ui.index.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.JsonUtil;
import com.library.utils.glide.GlideUtil;
import com.fenvivia.led.R;
import com.fenvivia.led.databinding.ItemAnimationLayoutBinding;
import com.fenvivia.led.ui.index.dto.SelectItemDto;
import com.fenvivia.led.widget.PaletteView;

import java.util.List;

public class AnimationAdapter extends RecyclerAdapter<SelectItemDto> {
    /**
     * The palette is owned by the caller; this adapter only pushes boolean frame lists into it and
     * never reads it back.
     */
    private PaletteView paletteView;

    public AnimationAdapter(PaletteView paletteView, List<SelectItemDto> data) {
        super(data);

        this.paletteView = paletteView;
    }

    @Override
    public BaseViewHolder holder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAnimationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Sets `isSelect` true only at index `select` and false elsewhere. For example, select 0 on
     * three frames gives true, false, false. It then swaps the adapter's backing list for
     * `animations` and redraws every row.
     */
    public void refreshData(List<SelectItemDto> animations, int select ) {
        for (int i = 0; i < animations.size(); i++) {
           if (i == select) {
                animations.get(i).isSelect = true;
           } else {
               animations.get(i).isSelect = false;
           }
        }
        getData().clear();
        getData().addAll(animations);

        // An empty list skips the palette update, so the palette keeps whatever it showed before.
        if (animations.size() > 0) {
            // The palette always gets the first frame's `data`, parsed as a JSON array of
            // booleans, whatever `select` is.
            paletteView.setData(JsonUtil.fromJson(animations.get(0).data, new TypeToken<List<Boolean>>() {}));
        }
        notifyDataSetChanged();
    }

    /**
     * Draws one item's JSON boolean array without touching the list or its selection.
     */
    public void refreshPres(String data) {
        paletteView.setData(JsonUtil.fromJson(data, new TypeToken<List<Boolean>>() {}));
    }

    class ViewHolder extends BaseViewHolder<SelectItemDto> {
        ItemAnimationLayoutBinding binding;

        public ViewHolder(ItemAnimationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void build(SelectItemDto object, int position) {
            // An id of "-1" marks the add tile. The edit label turns INVISIBLE rather than GONE,
            // so it keeps its space. The bitmap is cleared because a recycled holder may still
            // show a previous thumbnail.
            if ("-1".equals(object.id)) {
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.ivDelete.setVisibility(View.GONE);
                binding.tvEdit.setVisibility(View.INVISIBLE);
                binding.icon.setImageBitmap(null);
            } else {
                binding.ivAdd.setVisibility(View.GONE);
                GlideUtil.loadPicture(object.image, binding.icon);
                // Delete and edit show only when `cmd` is null or equal to 35.
                if (object.cmd == null || object.cmd.shortValue() == 35) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    binding.tvEdit.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.tvEdit.setVisibility(View.GONE);
                }
                // A null `isSelect` is drawn as unselected.
                if (object.isSelect != null && object.isSelect) {
                    binding.icon.setBackgroundResource(R.drawable.checkbox_select);
                } else {
                    binding.icon.setBackgroundResource(R.drawable.checkbox_def);
                }
                binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the list on screen changes; "save animation" persists the frames.
                        getData().remove(position);
                        notifyDataSetChanged();
                    }
                });

                // Shows the one-based slot against ten, e.g. position 2 gives "3/10".
                binding.tvEdit.setText((position + 1) + "/10");
            }
        }
    }
}
