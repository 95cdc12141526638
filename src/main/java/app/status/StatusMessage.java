/*
 * Exposes prefs.CoordinateSystem's companion as DEFAULT, and its message id list through
 * messageIds, which just forwards the call.
 */
package app.status;

import java.util.List;

/**
 * The coordinate system; every value is a prefs.CoordinateSystem.
 */
public interface StatusMessage {
    StatusTag DEFAULT = prefs.CoordinateSystem.Companion;

    static List<Integer> messageIds() {
        return prefs.CoordinateSystem.messageIds();
    }

    int index();
}
