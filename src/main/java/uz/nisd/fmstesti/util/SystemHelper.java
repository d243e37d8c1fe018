/*
 * Reads the app's settings from a private SharedPreferences file. getInstance builds a new helper
 * on each call, over the application context rather than the caller's context.
 */
package uz.nisd.fmstesti.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SystemHelper {
    /**
     * The tests write through these constants, so renaming either one changes which stored value
     * is read.
     */
    public static final String PREFS_NAME = "settings";
    public static final String LANGUAGE_TYPE = "language_type";

    private final SharedPreferences preferences;

    private SystemHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SystemHelper getInstance(Context context) {
        return new SystemHelper(context.getApplicationContext());
    }

    /**
     * The language setting, empty until one is stored.
     */
    public String getLanguageType() {
        return preferences.getString(LANGUAGE_TYPE, "");
    }
}
