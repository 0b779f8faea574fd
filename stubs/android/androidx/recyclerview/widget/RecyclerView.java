// Replacement for androidx.recyclerview.widget.RecyclerView (recyclerview library): creates and binds one holder per
// item (no recycling, no scrolling) and lays the item views out as its layout manager's list or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerView extends ViewGroup {
    private LayoutManager layout;
    private Adapter adapter;

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(@Nullable LayoutManager layout) {
        this.layout = layout;
        fill();
    }

    /**
     * Ignored here; RecyclerView uses it to skip relayout of itself when adapter changes cannot
     * alter its size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(@Nullable Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        fill();
    }

    /** Item views in item order; nothing is shown without both an adapter and a layout manager. */
    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        if (adapter == null || layout == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0 here, whereas RecyclerView passes
            // getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    private int span() {
        return layout == null ? 1 : layout.spans;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int span = span();
        int height = 0;
        for (int i = 0; i < getChildCount(); i += span) {
            int row = 0;
            for (int j = i; j < Math.min(i + span, getChildCount()); j++) {
                View child = getChildAt(j);
                int h = child.getLayoutParams().height;
                child.measure(MeasureSpec.makeMeasureSpec(width / span, MeasureSpec.EXACTLY), h >= 0
                        ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                row = Math.max(row, child.getMeasuredHeight());
            }
            height += row;
        }
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = span();
        int w = (r - l) / span;
        int y = 0;
        for (int i = 0; i < getChildCount(); i += span) {
            int row = 0;
            for (int j = i; j < Math.min(i + span, getChildCount()); j++) {
                View child = getChildAt(j);
                child.layout((j - i) * w, y, (j - i) * w + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                row = Math.max(row, child.getMeasuredHeight());
            }
            y += row;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public abstract int getItemCount();

        /** Creates and binds every item again in the RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int spans = 1;
    }
}
