package com.galdafen.droid.gifmaker.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase;
import com.talletia.cloudgyf.ui.TenorApplication;

import app.ads3.AdManager;

import java.util.concurrent.TimeUnit;

/**
 * The app's Application: keeps the process-wide instance and its context for the classes that
 * have no context of their own.
 */
public class MyApplication extends Application implements Configuration.Provider {
    public static MyApplication instance;
    public static Context appContext;
    /** The app's one ad holder: it loads an ad from the start and again whenever the app comes to the foreground without one. */
    public final AdManager adManager = new AdManager();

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
        TenorApplication.INSTANCE.onCreate(this);
        // Once a day, while the app is not in use, the frames of drafts untouched for a week are deleted.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("least_used_draft_handling",
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LeastUsedDraftHandlingWorker.class, 1, TimeUnit.DAYS).build());
        adManager.prepare(this);
    }

    /** WorkManager starts on first use with its default configuration (the build merges no library manifest). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
