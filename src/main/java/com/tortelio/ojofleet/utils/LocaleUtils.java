package com.tortelio.ojofleet.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tortelio.ojofleet.data.local.preferences.MyPreferences;

import java.util.Locale;

/**
 * Applies the language saved in preference "locale" (ar, en, fr, es) to the app.
 */
public class LocaleUtils {

    public static void setLocale(Context context) {
        String code = new MyPreferences(context).getPreference("locale");
        if (code.isEmpty())
            return;
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        // setLocale also sets the layout direction (RTL for Arabic).
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
