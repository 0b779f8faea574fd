/*
 * PaletteView is built here with red as color and green as unColor. stroke() feeds a down-move-up
 * sequence to a cell's centre, and cells() reads the drawing back from getData as a list of set
 * indices. The second test also replaces the Canvas so it can record the fill colours that onDraw
 * uses.
 */
package com.fenvivia.led.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.fenvivia.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaletteViewTest {
    private final PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
            .addAttribute(R.attr.color, "#FF0000").addAttribute(R.attr.unColor, "#00FF00").build());

    /** One stroke on cell i of the 10x10 grid laid out at 100x100 (10 px cells). */
    private void stroke(int i) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Centre of cell i with 10 px cells: for i = 11, x = 1*10+5 = 15 and y = 1*10+5 = 15,
            // which is row 1, column 1. This holds only while the view is laid out at 100x100.
            MotionEvent e = MotionEvent.obtain(0, 0, action, i % 10 * 10 + 5, i / 10 * 10 + 5, 0);
            palette.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * For example, after cells 0 and 11 are stroked this returns "[0, 11]".
     */
    private String cells() {
        List<Integer> on = new ArrayList<>();
        List<Boolean> data = palette.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i)) {
                on.add(i);
            }
        }
        return on.toString();
    }

    /** Undo/redo stop at the ends, a new stroke drops what was undone; setData, getData, clear. */
    @Test
    public void undoRedoAndData() {
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(palette);
        palette.layout(0, 0, 100, 100);
        stroke(0);
        stroke(11);
        assertTrue(palette.canUndo());
        assertFalse(palette.canRedo());
        // Three undos for two strokes, and three redos below, so each loop goes one step past the
        // end of the history.
        for (int i = 0; i < 3; i++) {
            palette.undo();
        }
        assertEquals("[]", cells());
        assertFalse(palette.canUndo());
        assertTrue(palette.canRedo());
        for (int i = 0; i < 3; i++) {
            palette.redo();
        }
        assertEquals("[0, 11]", cells());

        palette.undo();
        // Undo took back cell 11; the new stroke on 99 drops it from redo, so the following redo
        // changes nothing.
        stroke(99);
        palette.redo();
        assertEquals("[0, 99]", cells());

        List<Boolean> data = new ArrayList<>(Collections.nCopies(100, false));
        data.set(42, true);
        palette.setData(data);
        assertEquals("[42]", cells());
        stroke(43);
        assertEquals("[42, 43]", cells());
        palette.clear();
        // Redo after clear brings nothing back, and clear leaves 100 false entries rather than an
        // empty list.
        palette.redo();
        assertEquals("[]", cells());
        assertEquals(100, palette.getData().size());
    }

    /** A relayout keeps the drawing; drawn cells are filled with color, the others with unColor. */
    @Test
    public void relayoutKeepsTheDrawingInItsColours() {
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(palette);
        palette.layout(0, 0, 100, 100);
        stroke(0);
        // The view goes to 200x200 and back before the next stroke, so stroke()'s 10 px cells fit
        // again; cell 0 must survive both layouts.
        palette.layout(0, 0, 200, 200);
        palette.layout(0, 0, 100, 100);
        stroke(11);
        assertEquals("[0, 11]", cells());
        List<Integer> fills = new ArrayList<>();
        // Only FILL-style rectangles are recorded, so anything drawn with a STROKE paint does not
        // count.
        palette.onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) {
                    fills.add(paint.getColor());
                }
            }
        });
        // The first fill must be unColor and the last two color, one for each of the two drawn
        // cells.
        assertEquals(Color.GREEN, (int) fills.get(0));
        assertEquals(Arrays.asList(Color.RED, Color.RED), fills.subList(98, 100));
    }
}
