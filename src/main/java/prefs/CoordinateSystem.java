/*
 * Lists the coordinate systems in their stored order and ties each to the string resource of its
 * name. The preference holds the ordinal, and Companion and messageIds both index by it, so the
 * declaration order is part of the saved data.
 */
package prefs;

import java.util.ArrayList;
import java.util.List;

import app.pins2.R;

/**
 * The coordinate system positions are shown and entered in, stored as its index in the
 * preferences. The same value goes under the names coordinates.StatusMessage,
 * coordinates.CoordinateFormat, model.StatusMessage, model.CoordinateSystem,
 * settings.StatusMessage and app.status.StatusMessage, which it implements.
 */
public enum CoordinateSystem implements coordinates.StatusMessage, coordinates.CoordinateFormat,
        model.StatusMessage, model.CoordinateSystem, settings.StatusMessage, app.status.StatusMessage {
    /**
     * Order matters: the ordinal is the saved preference value; the tests write 1 for MGRS and 4
     * for BNG.
     */
    UTM(R.string.utm),
    MGRS(R.string.mgrs),
    WGS84(R.string.wgs_84),
    KERTAU(R.string.kertau),
    BNG(R.string.bng),
    QTH(R.string.qth);

    /**
     * Shared by every interface that exposes Companion, so all of them resolve indices the same
     * way.
     */
    public static final Companion Companion = new Companion();

    private final int resId;

    CoordinateSystem(int resId) {
        this.resId = resId;
    }

    // String id of the system's name.
    @Override
    public final int getResId() {
        return resId;
    }

    @Override
    public final int index() {
        // The index is the ordinal, so it matches the stored preference value.
        return ordinal();
    }

    // Names of all systems, by index.
    public static List<Integer> messageIds() {
        // Built in declaration order, so a system's position in this list equals its index.
        List<Integer> ids = new ArrayList<>();
        for (CoordinateSystem system : values()) {
            ids.add(system.resId);
        }
        return ids;
    }

    public static final class Companion implements app.status.StatusTag {
        private Companion() {
        }

        /**
         * Throws ArrayIndexOutOfBoundsException for an index outside 0–5; no fallback system is
         * chosen.
         */
        public final CoordinateSystem of(int index) {
            return values()[index];
        }

        /**
         * atIndex and fromIndex are aliases of of().
         */
        public final CoordinateSystem atIndex(int index) {
            return of(index);
        }

        public final CoordinateSystem fromIndex(int index) {
            return of(index);
        }
    }
}
