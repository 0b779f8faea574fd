/*
 * Base row holder: it keeps the row view's context, and subclasses fill the row in build with an
 * item and its position.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that shows one item through build.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Taken from the row view, so build can load resources or start screens without another
        // reference.
        mContext = itemView.getContext();
    }

    public abstract void build(T object, int position);
}
