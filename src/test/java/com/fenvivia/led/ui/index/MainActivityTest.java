/*
 * Checks the notice on MainActivity and the language switch. While the server is stopped, the
 * notice shows HTML cached in Hawk as plain text; once the server is reachable it shows the
 * fetched article, which opens in a web screen titled Notice. Each tap on language finishes the
 * screen and stores the new code in Hawk and Http.user_la, and the next screen appears in that
 * language.
 */
package com.fenvivia.led.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice and the language switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ARTICLE = "Welcome to the LED controller. Turn on Bluetooth and tap the LED button to find your lights.";
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void noticeShowsCachedTextThenServerArticle() {
        // Tags are dropped when shown, so the cached HTML reads "Old news".
        Hawk.put("notice", "<p>Old <b>news</b></p>");
        host.server().stop();
        Activity main = host.launchMain();
        assertEquals("Old news", AppHost.text(main, R.id.notice));

        // A second AppHost, whose server was not stopped, is launched, and the notice changes to
        // the article once idle.
        main = new AppHost().launchMain();
        Activity shown = main;
        assertTrue(AppHost.idleUntil(() -> ARTICLE.equals(AppHost.text(shown, R.id.notice))));
        main.findViewById(R.id.notice).performClick();
        Activity web = host.next(main);
        assertEquals("Notice", AppHost.text(web, R.id.title_view));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<p>" + ARTICLE + "</p>"));
    }

    @Test
    public void languageSwitchRestartsInTheOtherLanguage() {
        Activity main = host.launchMain();
        assertEquals("English", AppHost.text(main, R.id.language_text));
        // Each step gives the stored code, the language label and the settings label. Going to cn
        // and then en ends back at the starting language.
        String[][] steps = {{"cn", "中文", "设置"}, {"en", "English", "Settings"}};
        for (String[] step : steps) {
            main.findViewById(R.id.language).performClick();
            assertTrue(main.isFinishing());
            assertEquals(step[0], Hawk.get("lang"));
            assertEquals(step[0], Http.user_la);
            main = host.next(main);
            assertEquals(step[1], AppHost.text(main, R.id.language_text));
            assertEquals(step[2], AppHost.text(main, R.id.setting));
        }
    }
}
