package com.franmontiel.localechanger.base;

import android.app.Application;
import android.content.res.Configuration;

import com.franmontiel.localechanger.LocaleChanger;

/**
 * Base Application that supports runtime locale changing.
 */

public abstract class LocaleChangerBaseApplication extends Application {
    //
    // Called from onCreate so subclasses can set up the LocaleChanger
    //
    public abstract void initializeLocaleChanger();
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, after the base Application is set up and before any activity
        // starts.
        this.initializeLocaleChanger();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the framework has applied newConfig, so LocaleChanger handles the change
        // last.
        LocaleChanger.onConfigurationChanged();
    }
}
