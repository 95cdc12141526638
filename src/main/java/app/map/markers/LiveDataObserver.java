/*
 * Forwards each LiveData value to a static handler on CheckpointMapFragment, picking the handler
 * and the value's cast from the kind fixed at construction. This lets one class serve many streams
 * with different value types.
 */
package app.map.markers;

import androidx.lifecycle.Observer;

import app.db.Chain;
import app.db.Pin;
import app.location.ReadingObserver;
import measure.PolylineState;
import settings.DistanceUnit;
import settings.StatusMessage;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Triple;

/**
 * One observer for thirteen streams of CheckpointMapFragment. The kind picks both the cast and the
 * handler. Kind 12, and any kind above 11, goes to handleDistanceUnitChanged.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Set once in the constructor, it must match the stream this observer is registered on.
     */
    public final int kind;
    public final CheckpointMapFragment owner;

    public LiveDataObserver(CheckpointMapFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to its handler's type, so an observer registered on a stream
        // of another type throws ClassCastException when a non-null value arrives.
        switch (this.kind) {
            case 0:
                CheckpointMapFragment.handlePinSelected(this.owner, (Pin) value);
                return;
            case 1:
                CheckpointMapFragment.handleChainSelected(this.owner, (Chain) value);
                return;
            case 2:
                CheckpointMapFragment.handleCameraTarget(this.owner, (LatLng) value);
                return;
            case 3:
                CheckpointMapFragment.handleMeasureOriginChanged(this.owner, (ReadingObserver) value);
                return;
            case 4:
                CheckpointMapFragment.handlePolylineChanged(this.owner, (PolylineState) value);
                return;
            case 5:
                CheckpointMapFragment.handleRotationChanged(this.owner, (Triple) value);
                return;
            // Kinds 6, 7 and 10 all take Boolean values but go to three different handlers, so
            // only the kind keeps undo, polyline undo and add-pin requests apart.
            case 6:
                CheckpointMapFragment.handleUndoEnabled(this.owner, (Boolean) value);
                return;
            case 7:
                CheckpointMapFragment.handleUndoPolyline(this.owner, (Boolean) value);
                return;
            // Chain and pin lists arrive as raw Lists, and their element types are not checked
            // here.
            case 8:
                CheckpointMapFragment.handleAllChains(this.owner, (List) value);
                return;
            case 9:
                CheckpointMapFragment.handleAllPins(this.owner, (List) value);
                return;
            case 10:
                CheckpointMapFragment.handleAddPinRequest(this.owner, (Boolean) value);
                return;
            case 11:
                CheckpointMapFragment.showTitle(this.owner, (StatusMessage) value);
                return;
            default:
                CheckpointMapFragment.handleDistanceUnitChanged(this.owner, (DistanceUnit) value);
                return;
        }
    }
}
