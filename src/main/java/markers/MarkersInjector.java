/*
 * Injection hook: an implementation fills the checkpoint map fragment's injected members.
 */
package markers;

import app.map.markers.CheckpointMapFragment;

/**
 * Injects CheckpointMapFragment members.
 */
public interface MarkersInjector {
    void injectCheckpointMapFragment(CheckpointMapFragment fragment);
}
