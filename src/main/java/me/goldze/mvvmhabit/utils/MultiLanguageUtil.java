/*
 * Stores a language type through CommSharedUtil and turns it into a Locale. That locale is applied
 * in two ways: setConfiguration updates the Resources of the context given to init in place, and
 * attachBaseContext wraps each screen's base context, as BaseActivity does. init must run before
 * screens are created, or attachBaseContext returns base unchanged.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: 0 follows the system, 1 English, 2 simplified Chinese; the choice is stored
 * under CommSharedUtil "save_language".
 */
public class MultiLanguageUtil {
    private static final String SAVE_LANGUAGE = "save_language";
    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // A later init replaces the instance and immediately applies the stored choice.
        instance = new MultiLanguageUtil(context);
        instance.setConfiguration();
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /** Applies the chosen language to the application's resources. */
    public void setConfiguration() {
        Resources resources = context.getResources();
        // A copy is made so the live configuration is not changed before updateConfiguration runs.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(getLanguageLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public Locale getSysLocale() {
        // Resources.getSystem gives the device configuration, not the app's overridden one, so
        // type 0 follows the device even after the app switched language.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public int getLanguageType() {
        return CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, 0);
    }

    public void updateLanguage(int languageType) {
        // Stored first so that screens created afterwards pick it up in attachBaseContext. Screens
        // already open keep their old context until recreated.
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, languageType);
        setConfiguration();
    }

    private Locale getLanguageLocale() {
        switch (getLanguageType()) {
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                // Any other stored value, including unknown numbers, follows the system locale.
                return getSysLocale();
        }
    }

    /** base with the chosen language, for a screen's attachBaseContext. */
    public static Context attachBaseContext(Context base) {
        if (instance == null) return base;
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(instance.getLanguageLocale());
        // createConfigurationContext returns a new context and leaves base unchanged.
        return base.createConfigurationContext(configuration);
    }
}
