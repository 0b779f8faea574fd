/*
 * Covers the first launch. SplashActivity shows ProtalServiceDialog until the user agrees, and
 * cancel closes the app without going further. Agreement is remembered, so later launches go
 * straight to MainActivity with no dialog. The test also follows both links in the consent text to
 * the bundled help and securet pages, shown in the web screen.
 */
package com.fenvivia.led.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.fenvivia.led.dialog.ProtalServiceDialog;
import com.fenvivia.led.ui.index.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Launch and consent, and the pages linked from the consent text. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private static Dialog consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtalServiceDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void consentAskedUntilAgreedThenRemembered() {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        // Cancel finishes the splash and starts nothing.
        consent().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = host.launch();
        Dialog dialog = consent();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(splash.isFinishing() && !dialog.isShowing());
        assertTrue(host.next(splash) instanceof MainActivity);

        // The latest dialog is kept so the test can show that the third launch opens no new
        // consent dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        splash = host.launch();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        assertTrue(host.next(splash) instanceof MainActivity);
    }

    /** A tap on a character of a link: LinkMovementMethod clicks the first ClickableSpan there. */
    private static void tap(TextView view, int offset) {
        ((Spanned) view.getText()).getSpans(offset, offset, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void consentLinksOpenBundledPages() {
        Activity splash = host.launch();
        TextView tip = consent().findViewById(R.id.tv_tip);
        String text = tip.getText().toString();
        String[][] pages = {{"Terms of use", "help"}, {"Privacy policy", "securet"}};
        for (String[] page : pages) {
            tap(tip, text.indexOf(page[0]) + 1);
            Activity web = host.next(splash);
            assertEquals(page[0], AppHost.text(web, R.id.title_view));
            assertEquals("file:///android_asset/en/" + page[1] + ".html",
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
