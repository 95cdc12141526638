/*
 * Sends clicks on the map page's buttons to CheckpointMapFragment's static handlers, using one
 * listener object per button with the kind fixed at construction. Each branch hands over the
 * fragment and the clicked view, then returns, so exactly one handler runs per click. Only the
 * zoom buttons act directly, through the fragment's map controller.
 */
package app.map.markers;

import android.view.View;

/**
 * Click listener of the map page's buttons; the kind picks the handler.
 */
final class ViewClickListener implements View.OnClickListener {
    private final CheckpointMapFragment owner;
    /**
     * Selects the branch in onClick. Values 0 to 9 and 11 to 13 have their own handlers; every
     * other value, 10 included, adds a point.
     */
    private final int kind;

    ViewClickListener(CheckpointMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The chain controls' finish button hands the drawn chain on.
                CheckpointMapFragment.handleUndoPolyline(owner, Boolean.TRUE);
                return;
            case 1:
                CheckpointMapFragment.onMeasureClick(owner, view);
                return;
            case 2:
                CheckpointMapFragment.onNormalTypeClick(owner, view);
                return;
            case 3:
                CheckpointMapFragment.onSatelliteTypeClick(owner, view);
                return;
            case 4:
                CheckpointMapFragment.onAddPinClick(owner, view);
                return;
            case 5:
                CheckpointMapFragment.onResetBearingClick(owner, view);
                return;
            case 6:
                CheckpointMapFragment.onLayersClick(owner, view);
                return;
            case 7:
                CheckpointMapFragment.onHybridTypeClick(owner, view);
                return;
            case 8:
                CheckpointMapFragment.onStopFollowingClick(owner, view);
                return;
            case 9:
                CheckpointMapFragment.onMoveToMyLocationClick(owner, view);
                return;
            case 11:
                CheckpointMapFragment.onZoomToAllClick(owner, view);
                return;
            case 12:
            case 13: {
                // The zoom buttons: 12 zooms in and 13 out by one step from the shown zoom.
                MapController controller = CheckpointMapFragment.presenterOf(owner);
                // The controller is fetched on each click and may be null; with no controller yet,
                // both zoom buttons do nothing rather than fail.
                if (controller != null && kind == 12) {
                    controller.zoomIn();
                } else if (controller != null) {
                    controller.zoomOut();
                }
                return;
            }
            default:
                CheckpointMapFragment.onAddPointClick(owner, view);
        }
    }
}
