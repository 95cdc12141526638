package app.map.markers;

import androidx.lifecycle.Observer;

import app.location.ReadingObserver;

public final class LocationObserver implements Observer {
    final CheckpointMapFragment owner;

    LocationObserver(CheckpointMapFragment checkpointMapFragment) {
        this.owner = checkpointMapFragment;
    }

    @Override
    public void onChanged(Object value) {
        final ReadingObserver reading = (ReadingObserver)value;
        UvrIRpQXsrfzFuUpwGuPCHXJyvUoX.lYMDEboQIkrTaf_2.nuhgwWhONJWgdTozQQJqwQNDQsCzNO(reading, "location");
        // With no map controller yet, the marker update is skipped. The controls are still hidden
        // and the last step still runs.
        final MapController mapController = CheckpointMapFragment.getMapController(this.owner);
        if (mapController != null) {
            mapController.updateLocationMarker(reading);
        }
        CheckpointMapFragment.setControlsVisible(this.owner, false);
        // Detaches itself after handling the first location.
        CheckpointMapFragment.getModel(this.owner).getLocation().WdfGRPwKSQBmRNHHZDUmIX(this);
    }
}
