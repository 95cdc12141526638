package app.map.markers;

import androidx.lifecycle.Observer;

import app.db.Chain;
import app.db.Pin;
import app.events.MapEvent;
import app.location.LocationStatus;
import app.location.ReadingObserver;
import app.results.ResultState;
import app.results.ResultUpdate;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One observer for thirteen streams of CheckpointMapFragment. The kind picks both the cast and the
 * handler. Kind 12, and any kind above 11, goes to onResultState.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final CheckpointMapFragment owner;

    public LiveDataObserver(CheckpointMapFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                CheckpointMapFragment.onPinChanged(this.owner, (Pin) value);
                return;
            case 1:
                CheckpointMapFragment.onChainChanged(this.owner, (Chain) value);
                return;
            case 2:
                CheckpointMapFragment.onPositionChanged(this.owner, (LatLng) value);
                return;
            case 3:
                CheckpointMapFragment.onLocationChanged(this.owner, (ReadingObserver) value);
                return;
            case 4:
                CheckpointMapFragment.onMapEvent(this.owner, (MapEvent) value);
                return;
            case 5:
                CheckpointMapFragment.onLocationStatusChanged(this.owner, (LocationStatus) value);
                return;
            case 6:
                CheckpointMapFragment.onLoadingChanged(this.owner, (Boolean) value);
                return;
            case 7:
                CheckpointMapFragment.onTrackingChanged(this.owner, (Boolean) value);
                return;
            case 8:
                CheckpointMapFragment.onPinsChanged(this.owner, (List) value);
                return;
            case 9:
                CheckpointMapFragment.onChainsChanged(this.owner, (List) value);
                return;
            case 10:
                CheckpointMapFragment.onFollowingChanged(this.owner, (Boolean) value);
                return;
            case 11:
                CheckpointMapFragment.onResultUpdate(this.owner, (ResultUpdate) value);
                return;
            default:
                CheckpointMapFragment.onResultState(this.owner, (ResultState) value);
                return;
        }
    }
}
