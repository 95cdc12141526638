/*
 * Routes LiveData updates to one of four static DialFragment handlers. The kind fixed at
 * construction picks the handler, which is given the fragment and the value cast to the type it
 * expects.
 */
package app.chain.info;

import androidx.lifecycle.Observer;

import app.location.ReadingObserver;
import app.status.StatusEvent;
import app.status.StatusMessage;

import kotlin.Triple;

/**
 * One observer serves the four streams of DialFragment; kind picks the handler and the cast.
 */
public final class LiveDataObserver implements Observer {
    public final DialFragment fragment;
    public final int kind;

    public LiveDataObserver(DialFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast must match what the stream emits; a wrong pairing of kind and stream throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                DialFragment.onNavigationStatus$lambda$7(fragment, (StatusMessage) value);
                return;
            case 1:
                DialFragment.rotateNeedle$lambda$6(fragment, (Triple) value);
                return;
            case 2:
                DialFragment.onReadingChanged$lambda$0(fragment, (ReadingObserver) value);
                return;
            // Every kind other than 0, 1 or 2 ends here, so the value must be a StatusEvent.
            default:
                DialFragment.onRefreshRequested$lambda$1(fragment, (StatusEvent) value);
                return;
        }
    }
}
