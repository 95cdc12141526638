/*
 * Chooses the parser for a coordinate system and asks it to write the given point. Each parser
 * decides whether the point lies where its system applies, and returns null if not.
 */
package geo.utm;

import com.google.android.gms.maps.model.LatLng;

import coordinates.StatusMessage;
import kotlin.NoWhenBranchMatchedException;
import parsing.BngParser;
import parsing.CoordinateParser;
import parsing.KertauParser;
import parsing.MgrsParser;
import parsing.QthParser;
import parsing.UtmParser;
import parsing.Wgs84Parser;

public final class CoordinateConverter {
    private CoordinateConverter() {
    }

    /**
     * The position written in the given system, which that system's parser reads back, or null
     * where the system has no value there.
     */
    public static Coordinate fromLatLng(StatusMessage system, LatLng latLng) {
        // Dispatch is by the enum's ordinal, so the order of the system constants must match the
        // order of these parsers; reordering the enum would silently swap formats. An ordinal past
        // 5 reaches the throwing default.
        CoordinateParser parser = switch (system.ordinal()) {
            case 0 -> UtmParser.INSTANCE;
            case 1 -> MgrsParser.INSTANCE;
            case 2 -> Wgs84Parser.INSTANCE;
            case 3 -> KertauParser.INSTANCE;
            case 4 -> BngParser.INSTANCE;
            case 5 -> QthParser.INSTANCE;
            default -> throw new NoWhenBranchMatchedException();
        };
        return parser.fromLatLng(latLng);
    }
}
