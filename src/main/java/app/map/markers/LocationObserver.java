/*
 * Observes the view model's location once: it passes the first reading to the map presenter, turns
 * drawing off, then unregisters itself.
 */
package app.map.markers;

import androidx.lifecycle.Observer;

import app.location.ReadingObserver;

import kotlin.jvm.internal.Intrinsics;

public final class LocationObserver implements Observer {
    final CheckpointMapFragment owner;

    LocationObserver(CheckpointMapFragment checkpointMapFragment) {
        this.owner = checkpointMapFragment;
    }

    @Override
    public void onChanged(Object value) {
        final ReadingObserver reading = (ReadingObserver)value;
        Intrinsics.checkNotNullParameter(reading, "location");
        // With no presenter yet, the reading is dropped, but drawing is still disabled and the
        // observer is still removed.
        final MapController mapController = CheckpointMapFragment.presenterOf(this.owner);
        if (mapController != null) {
            mapController.onLocationUpdate(reading);
        }
        CheckpointMapFragment.applyDrawingEnabled(this.owner, false);
        // Detaches itself after handling the first location.
        CheckpointMapFragment.viewModelOf(this.owner).getLocation().removeObserver(this);
    }
}
