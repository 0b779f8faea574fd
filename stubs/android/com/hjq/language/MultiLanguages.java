/*
 * Replacement for the MultiLanguages library: keeps the app's chosen locale in SharedPreferences
 * and applies it to the contexts passed through attach and to the application's resources.
 */
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS = "multi_languages";
    private static final String KEY = "locale";

    private MultiLanguages() {
    }

    public static void init(Application application) {
        // attach, called from the application's attachBaseContext, already applied the saved locale.
    }

    /** Returns base itself when no locale was chosen, else a context whose configuration has it. */
    public static Context attach(Context base) {
        Locale locale = saved(base);
        if (locale == null) {
            return base;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static void setAppLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, locale.toLanguageTag()).commit();
        apply(context.getApplicationContext(), locale);
    }

    private static Locale saved(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
