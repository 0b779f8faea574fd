/*
 * Adapter base class. It delegates holder creation to holder, builds each row from the list item
 * at its position, and hands row clicks to an optional listener.
 */
package com.library.adapter.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list: subclasses make the holder, each row is built from its item and a row
 * click goes to the OnItemListener.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> data;
    private OnItemListener onItemListener;

    public RecyclerAdapter(List<T> data) {
        // The list is kept by reference. Changes made by the caller show only after the usual
        // notify calls.
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public abstract BaseViewHolder holder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder gets the item and its index, so one holder type can show any row.
        holder.build(data.get(position), position);
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onItem(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
