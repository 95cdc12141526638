package mGKnVvnUJVIqsfLjlnViQ;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class mGKnVvnUJVIqsfLjlnViQ_2 {
    private mGKnVvnUJVIqsfLjlnViQ_2() {
    }

    // True when the app turned Hilt's fragment getContext() fix off.
    public static boolean nuhgwWhONJWgdTozQQJqwQNDQsCzNO(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
