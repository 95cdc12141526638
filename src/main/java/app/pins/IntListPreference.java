/*
 * Converts between ListPreference's string values and an int kept in preferences, parsing on write
 * and formatting on read.
 */
package app.pins;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * A ListPreference that stores its value as an int, the way PreferenceLiveData reads it; the
 * entry values are the ints as text.
 */
public final class IntListPreference extends ListPreference {
    public IntListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        // Entry values must be integer text; anything else makes parseInt throw.
        return persistInt(Integer.parseInt(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // A null default reads as 0. A stored 2 comes back as "2", matching its entry value.
        return String.valueOf(getPersistedInt(defaultReturnValue == null ? 0 : Integer.parseInt(defaultReturnValue)));
    }
}
