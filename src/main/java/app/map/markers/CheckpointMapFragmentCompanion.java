/*
 * Stateless class whose constructor ignores the object passed to it.
 */
package app.map.markers;

/**
 * The companion of CheckpointMapFragment; its members are the fragment's statics.
 */
public final class CheckpointMapFragmentCompanion {
    public CheckpointMapFragmentCompanion(Object marker) {
    }
}
