// Stand-in for LocaleChanger (com.franmontiel.localechanger, not served): keeps an application on
// the locale chosen through it, re-applying that locale after a configuration change.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleChanger {
    private static Context applicationContext;
    /**
     * Held only in memory, so it is gone when the process ends; the library keeps it in shared
     * preferences.
     */
    private static Locale locale;

    private LocaleChanger() {
    }

    /** Called from LocaleChangerBaseApplication.initializeLocaleChanger: the locale to keep. */
    public static void initialize(Context context, Locale selectedLocale) {
        applicationContext = context.getApplicationContext();
        locale = selectedLocale;
        onConfigurationChanged();
    }

    /** The system resets the locale on a configuration change: apply the chosen one again. */
    public static void onConfigurationChanged() {
        if (applicationContext == null || locale == null) return;
        Locale.setDefault(locale);
        Resources resources = applicationContext.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
