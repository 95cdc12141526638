/*
 * Maps a MarkerStore to true when its size is above zero, and to false otherwise.
 */
package app.pins2;

import androidx.arch.core.util.Function;
import app.map.markers.MarkerStore;

public final class PositiveCountPredicate implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((MarkerStore) obj).getSize() > 0;
    }
}
