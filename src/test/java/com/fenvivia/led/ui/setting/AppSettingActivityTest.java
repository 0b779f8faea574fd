/*
 * The first test runs under the zh qualifier and walks one Settings screen through reset, version,
 * help and privacy, expecting Chinese texts and pages from the cn asset folder. The second builds
 * each help activity from an explicit intent in the default locale and expects the English help
 * page. Both tests read pages through assertPage.
 */
package com.fenvivia.led.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.fenvivia.led.dialog.ConfirmDialog;
import com.fenvivia.led.dialog.TipsDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (with the privacy page) on a Chinese phone, and the help screens. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Nothing is rendered, so the page is identified by the title view's text and the last URL the
     * WebView shadow recorded as loaded.
     */
    private static void assertPage(Activity web, String title, String url) {
        assertEquals(title, AppHost.text(web, R.id.title_view));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "zh")
    public void settingsResetVersionHelpAndPrivacy() {
        Activity main = host.launchMain();
        main.findViewById(R.id.setting).performClick();
        Activity settings = host.next(main);

        settings.findViewById(R.id.reset).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog);
        // true before the reset, so the null read after confirming shows the reset removed the key
        // rather than it never being set.
        assertTrue(Hawk.get("first_service", false));
        // btn_right confirms the reset: the key must be gone, the dialog dismissed and a toast
        // shown.
        ask.findViewById(R.id.btn_right).performClick();
        assertNull(Hawk.get("first_service"));
        assertFalse(ask.isShowing());
        assertEquals("已清除保存的数据", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.version).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog);
        assertEquals("当前版本：1.0", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());

        settings.findViewById(R.id.help).performClick();
        // host.next(settings) gives the activity that the tap on Settings started.
        assertPage(host.next(settings), "帮助", "file:///android_asset/cn/help.html");
        settings.findViewById(R.id.securet).performClick();
        assertPage(host.next(settings), "隐私政策", "file:///android_asset/cn/securet.html");
    }

    @Test
    public void helpScreensRegisteredShowHelpPage() {
        for (Class<? extends Activity> screen : new Class[] {AppHelpActivity.class, AppVersionActivity.class}) {
            Intent intent = new Intent(host.app, screen);
            // A non-null result means the package manager resolves the intent, so the activity is
            // declared in the manifest.
            assertNotNull(intent.resolveActivityInfo(host.app.getPackageManager(), 0));
            Activity help = Robolectric.buildActivity(screen, intent).setup().get();
            assertPage(help, "Help", "file:///android_asset/en/help.html");
            // Back must finish each screen.
            help.findViewById(R.id.btn_back).performClick();
            assertTrue(help.isFinishing());
        }
    }
}
