/*
 * Drives DrawImgActivity from the LED screen of a connected SageLink. open taps an editor button
 * and keeps the started activity and its PaletteView. stroke draws cells and cells reads them
 * back, saved reads the lists kept in Hawk, and send clicks a button and collects the frames the
 * LED received. One test draws, undoes, erases, saves, edits, sends and deletes images stored
 * under data.json. The other builds a three-row animation, saves it under animation.json, and
 * checks the frames sent for preview and send.
 */
package com.fenvivia.led.ui.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.fenvivia.led.ui.index.dto.SelectItemDto;
import com.fenvivia.led.widget.PaletteView;
import com.google.gson.reflect.TypeToken;
import com.library.utils.JsonUtil;
import com.orhanobut.hawk.Hawk;
import com.stub.device.LedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The image editor and the animation editor, from the LED screen to the frames the LED gets. */
@RunWith(RobolectricTestRunner.class)
public class DrawImgActivityTest {
    /**
     * Shorthand for 0xff bytes in the expected frames.
     */
    private static final byte F = (byte) 0xff;
    private AppHost host;
    private LedDevice led;
    private Activity second;
    private DrawImgActivity a;
    private PaletteView palette;

    @Before
    public void setUp() {
        host = new AppHost().bluetooth();
        led = host.device("SageLink");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void open(int button) {
        second = host.ledScreen();
        second.findViewById(button).performClick();
        a = host.next(second);
        palette = a.findViewById(R.id.palette);
    }

    /** One stroke: down, move and up on the centre of cell (col, row). */
    private void stroke(int col, int row) {
        // One side length, a tenth of the palette width, serves for both x and y. So cell (1, 0)
        // is touched at 1.5 × side, 0.5 × side.
        float side = palette.getWidth() / 10f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, (col + .5f) * side, (row + .5f) * side, 0);
            palette.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Lists the indices of filled cells, each followed by a space. Cells 0 and 1 give "0 1 ", and
     * an empty palette gives "".
     */
    private String cells() {
        StringBuilder sb = new StringBuilder();
        List<Boolean> data = palette.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i)) {
                sb.append(i).append(' ');
            }
        }
        return sb.toString();
    }

    private View item(int list, int i) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Parses the JSON string stored under key back into SelectItemDto entries.
     */
    private List<SelectItemDto> saved(String key) {
        return JsonUtil.fromJson(Hawk.get(key), new TypeToken<List<SelectItemDto>>() {
        });
    }

    /** Clicks the button and returns the frames written to the LED for it. */
    private List<byte[]> send(int button, int count) {
        // Frames are counted before the click, so only new ones are returned. The result is a
        // subList view of written, not a copy.
        int n = led.written().size();
        click(button);
        assertTrue(AppHost.idleUntil(() -> led.written().size() >= n + count));
        return led.written().subList(n, n + count);
    }

    @Test
    public void imageEditorDrawsSavesAndSends() {
        open(R.id.edit_anim);
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.rv_main)).getChildCount());
        // With nothing selected, send only shows the choose_select toast.
        click(R.id.btn_send);
        assertEquals(a.getString(R.string.choose_select), ShadowToast.getTextOfLatestToast());

        stroke(0, 0);
        stroke(1, 0);
        // Undo drops the second stroke, and redo brings it back.
        click(R.id.undo);
        assertEquals("0 ", cells());
        click(R.id.redo);
        assertEquals("0 1 ", cells());
        // After remove, stroking cell 1 clears it. edit and save then store the image and clear
        // the palette, and data.json grows to six entries.
        click(R.id.remove);
        stroke(1, 0);
        assertEquals("0 ", cells());
        click(R.id.edit);
        click(R.id.save);
        assertEquals("", cells());
        assertEquals(6, saved("data.json").size());

        // Row 4 holds the image just saved: editing it shows cell 0 again. Saving after adding
        // cell 2 updates that entry in place, so there are still six.
        item(R.id.rv_main, 4).findViewById(R.id.tv_edit).performClick();
        assertEquals("0 ", cells());
        stroke(2, 0);
        click(R.id.save);
        List<SelectItemDto> list = saved("data.json");
        assertEquals(6, list.size());
        assertEquals(Boolean.TRUE, JsonUtil.fromJson(list.get(4).data, new TypeToken<List<Boolean>>() {
        }).get(2));
        // Reopening the editor from the LED screen lists the six saved rows.
        second.findViewById(R.id.edit_anim).performClick();
        assertEquals(6, ((ViewGroup) host.next(second).findViewById(R.id.rv_main)).getChildCount());

        // Light 100 and speed 16 match the 0x64 and 0x10 in the expected slice of the 51-byte
        // frame.
        item(R.id.rv_main, 4).performClick();
        click(R.id.shape_light);
        ((SeekBar) a.findViewById(R.id.light)).setProgress(100);
        ((SeekBar) a.findViewById(R.id.speed)).setProgress(16);
        byte[] frame = send(R.id.btn_send, 1).get(0);
        assertEquals(51, frame.length);
        assertArrayEquals(new byte[]{1, 0x10, 2, 2, 0, 1, 0x64, 0x10, 0, 0, 35, 0, 35, F, F, F, (byte) 0xa0, 0},
                Arrays.copyOfRange(frame, 2, 20));

        // Row 1 produces a shorter, 19-byte frame, and its bytes 6 to 17 are checked.
        item(R.id.rv_main, 1).performClick();
        frame = send(R.id.btn_send, 1).get(0);
        assertEquals(19, frame.length);
        assertArrayEquals(new byte[]{F, F, 0x64, 0x10, 0, 0, 2, 0, 3, F, F, F}, Arrays.copyOfRange(frame, 6, 18));

        // Deleting row 4 returns data.json to five entries.
        item(R.id.rv_main, 4).findViewById(R.id.iv_delete).performClick();
        assertEquals(5, saved("data.json").size());
    }

    @Test
    public void animationEditorBuildsSavesAndPlays() {
        open(R.id.anim_item);
        // Saving an empty animation only shows the one_image_animal toast.
        click(R.id.save_anim);
        assertEquals(a.getString(R.string.one_image_animal), ShadowToast.getTextOfLatestToast());

        stroke(0, 0);
        // Clicking a new animation row after a stroke clears the palette. Clicking row 0 later
        // loads its drawing again, as cells reading "0 " shows.
        item(R.id.rv_animation, 0).performClick();
        assertEquals("", cells());
        stroke(1, 0);
        item(R.id.rv_animation, 1).performClick();
        item(R.id.rv_animation, 0).performClick();
        assertEquals("0 ", cells());
        stroke(2, 0);
        item(R.id.rv_animation, 2).performClick();
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.rv_animation)).getChildCount());
        click(R.id.save_anim);
        assertEquals(1, saved("animation.json").size());

        item(R.id.rv_main, 0).performClick();
        // Preview and send each write two frames. The command byte is 0x11 for preview and 0x10
        // for send, and the byte after 2, 2 counts 1 then 2. Byte 18 also differs between the two
        // frames.
        for (int button : new int[]{R.id.btn_preview, R.id.btn_send}) {
            List<byte[]> frames = send(button, 2);
            byte cmd = (byte) (button == R.id.btn_preview ? 0x11 : 0x10);
            assertArrayEquals(new byte[]{cmd, 1, 2, 2, 1}, Arrays.copyOfRange(frames.get(0), 3, 8));
            assertArrayEquals(new byte[]{cmd, 1, 2, 2, 2}, Arrays.copyOfRange(frames.get(1), 3, 8));
            assertEquals((byte) 0xa0, frames.get(0)[18]);
            assertEquals(0x40, frames.get(1)[18]);
        }

        // Deleting an animation row must leave the images stored under data.json unchanged.
        Object images = Hawk.get("data.json");
        item(R.id.rv_animation, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.rv_animation)).getChildCount());
        assertEquals(images, Hawk.get("data.json"));
    }
}
