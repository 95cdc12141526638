/*
 * Mirrors one int preference. The constructor reads the current value, and while the data is
 * observed a change listener pushes each new value for the key.
 */
package livedata;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import prefs.PrefKey;

/** The int stored under a preference key (0 when unset), kept current while observed. */
public final class PreferenceLiveData extends LiveData<Integer>
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPreferences preferences;
    private final PrefKey prefKey;

    public PreferenceLiveData(SharedPreferences preferences, PrefKey prefKey) {
        super(preferences.getInt(prefKey.getKey(), 0));
        this.preferences = preferences;
        this.prefKey = prefKey;
    }

    @Override
    protected void onActive() {
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Reads the value again on activation, because changes made while inactive were not heard.
        setValue(preferences.getInt(prefKey.getKey(), 0));
    }

    @Override
    protected void onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys are ignored, and a removed key reads as 0. A null key never equals
        // the stored key, so it is ignored too.
        if (prefKey.getKey().equals(key)) {
            setValue(sharedPreferences.getInt(key, 0));
        }
    }
}
