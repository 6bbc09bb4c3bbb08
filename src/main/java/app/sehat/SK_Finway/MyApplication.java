package app.sehat.SK_Finway;

import android.app.Application;

import app.sehat.SK_Finway.pref.Config;

/**
 * Gives Config the application context before any screen reads it.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this);
    }
}
