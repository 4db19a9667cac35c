package com.galdafen.droid.gifmaker.application;

import android.app.Application;
import android.content.Context;

import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase;

/**
 * The app's Application: keeps the process-wide instance and its context for the classes that
 * have no context of their own.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static Context appContext;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context appContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        AppDatabase.getInstance(this);
    }
}
