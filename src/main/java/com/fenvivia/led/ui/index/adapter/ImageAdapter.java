/*
 * Shows saved image or animation items as a grid with add, delete and edit controls. The
 * `animation` flag picks which Hawk key deletions are written to. It also decides how an edited
 * item reaches the linked `AnimationAdapter`: as a frame list or as one JSON string. Deleting
 * re-serialises the whole remaining list. Editing makes the tapped item the only selected one
 * before feeding the palette.
 */
package com.fenvivia.led.ui.index.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.JsonUtil;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.R;
import com.fenvivia.led.databinding.ItemImageLayoutBinding;
import com.fenvivia.led.ui.index.dto.SelectItemDto;

import java.util.List;

public class ImageAdapter extends RecyclerAdapter<SelectItemDto> {
    /**
     * Receives the selected item's frames or data when its edit label is tapped.
     */
    AnimationAdapter animationAdapter;
    /**
     * True routes this adapter to `animation.json` and frame lists; false routes it to `data.json`
     * and single data strings.
     */
    Boolean animation = false;

    public ImageAdapter(AnimationAdapter animationAdapter, List<SelectItemDto> data, Boolean animation) {
        super(data);

        this.animationAdapter = animationAdapter;
        this.animation = animation;
    }

    @Override
    public BaseViewHolder holder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemImageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ViewHolder extends BaseViewHolder<SelectItemDto> {
        ItemImageLayoutBinding binding;

        public ViewHolder(ItemImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void build(SelectItemDto object, int position) {
            // An id of "-1" is the add tile: no delete, a hidden edit label that still holds
            // space, and the icon cleared so a recycled row shows no old image.
            if ("-1".equals(object.id)) {
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.ivDelete.setVisibility(View.GONE);
                binding.tvEdit.setVisibility(View.INVISIBLE);
                binding.icon.setImageBitmap(null);
            } else {
                binding.ivAdd.setVisibility(View.GONE);
                GlideUtil.loadPicture(object.image, binding.icon);
                // Delete and edit show only when `cmd` is null or 35. Otherwise edit stays
                // INVISIBLE, keeping row height stable.
                if (object.cmd == null || object.cmd.shortValue() == 35) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    binding.tvEdit.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.tvEdit.setVisibility(View.INVISIBLE);
                }
                if (object.isSelect != null && object.isSelect) {
                    binding.icon.setBackgroundResource(R.drawable.checkbox_select);
                } else {
                    binding.icon.setBackgroundResource(R.drawable.checkbox_def);
                }
                binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row, then stores the full remaining list as JSON under the
                        // mode's key. The saved copy therefore always matches what is on screen.
                        if (animation) {
                            getData().remove(position);
                            notifyDataSetChanged();
                            Hawk.put("animation.json", JsonUtil.toJson(getData()));
                        } else {
                            getData().remove(position);
                            notifyDataSetChanged();
                            Hawk.put("data.json", JsonUtil.toJson(getData()));
                        }
                    }
                });

                binding.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag first, so exactly one item ends up selected.
                        getData().forEach(dto -> dto.isSelect = false);
                        SelectItemDto dto = getData().get(position);
                        dto.isSelect = true;
                        notifyDataSetChanged();
                        // In animation mode, the item's `anims` list replaces the frame list and
                        // its first frame is selected. Otherwise the item's `data` string is drawn
                        // directly.
                        if (animation) {
                            animationAdapter.refreshData(dto.anims, 0);
                        } else {
                            animationAdapter.refreshPres(dto.data);
                        }

                    }
                });
            }
        }
    }
}
