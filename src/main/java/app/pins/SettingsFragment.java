/*
 * Builds the settings screen from the preferences XML resource. rootKey, when set, opens that
 * nested screen instead of the top one.
 */
package app.pins;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The preferences the app reads through PrefKey: coordinate system, angle unit and theme. They
 * go to the default shared preferences, where MainViewModel's LiveData pick up each change.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(app.pins2.R.xml.preferences, rootKey);
    }
}
