/*
 * Replaces RadioGroup's single-line stacking with rows of equal-width cells. The constructor reads
 * the column count and the two gaps from XML; onMeasure and onLayout both take the cell width from
 * cellWidth and count only non-GONE children with the same running index, so the rows that are
 * measured are the rows that get placed. onLayout depends on onMeasure having run, since it
 * positions each child by its measured size.
 */
package com.fenvivia.led.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.fenvivia.led.R;

/**
 * A RadioGroup that places its visible children in a grid of numColumns equal columns. Checking
 * and the OnCheckedChangeListener stay RadioGroup's own.
 */
public class GridRadioGroup extends RadioGroup {

    private int numColumns = 1;
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridRadioGroup);
        // Clamped to at least 1, so cellWidth and the index % numColumns checks never divide by
        // zero; 0 or a negative value in XML gives one column.
        numColumns = Math.max(1, a.getInt(R.styleable.GridRadioGroup_numColumns, numColumns));
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.GridRadioGroup_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.GridRadioGroup_verticalSpacing, 0);
        a.recycle();
    }

    private int cellWidth(int width) {
        // Example: width 300, padding 10 on each side, horizontalSpacing 8 and 3 columns give free
        // = 300 - 20 - 16 = 264 and cells of 88; a division remainder stays unused at the right,
        // and a negative free width gives 0.
        int free = width - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (numColumns - 1);
        return Math.max(0, free / numColumns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the spec's mode, so an UNSPECIFIED spec of size 0 gives
        // zero-width cells.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth(width), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no cell and do not advance index; INVISIBLE ones still occupy
            // one.
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
            // A full row adds its tallest child plus one gap. Example: 5 visible children of
            // height 40 in 3 columns add 48 at the third child, the partial row adds 48 below, and
            // the trailing gap is removed, giving 88 plus padding.
            if (index % numColumns == 0) {
                height += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
        if (index % numColumns != 0) {
            height += rowHeight + verticalSpacing;
        }
        // A trailing gap exists only if some child was counted; with no visible children the
        // height is padding alone.
        if (index > 0) {
            height -= verticalSpacing;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the final width, which can differ from the measured spec size; children
        // keep their measured widths either way.
        int cell = cellWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int column = index % numColumns;
            // A new row starts at each multiple of numColumns after the first, moving down by the
            // previous row's tallest child plus the gap, as onMeasure summed.
            if (column == 0 && index > 0) {
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Example: with cells of 88 and spacing 8, column 2 starts at paddingLeft + 192.
            int left = getPaddingLeft() + column * (cell + horizontalSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
        }
    }
}
