package com.fenvivia.led.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaletteViewTest {
    private final PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());

    /** One stroke on cell i of the 10x10 grid laid out at 100x100 (10 px cells). */
    private void stroke(int i) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, i % 10 * 10 + 5, i / 10 * 10 + 5, 0);
            palette.dispatchTouchEvent(e);
            e.recycle();
        }
    }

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
        for (int i = 0; i < 3; i++) {
            palette.undo();
        }
        assertEquals("[]", cells());
        for (int i = 0; i < 3; i++) {
            palette.redo();
        }
        assertEquals("[0, 11]", cells());

        palette.undo();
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
        palette.redo();
        assertEquals("[]", cells());
        assertEquals(100, palette.getData().size());
    }
}
