/*
 * Base class of the per-system parsers. Each pairs text reading with writing, and they share
 * pair-parsing and projection helpers through the static Companion.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import geo.utm.Coordinate;

/**
 * Reads and writes positions as text in one coordinate system.
 */
public abstract class CoordinateParser {
    public static final CoordinateParserCompanion Companion = new CoordinateParserCompanion();

    // The position the text names, or null if the text is not valid in this system.
    public abstract Coordinate parse(String text);

    // The position written in this system, or null where the system has no value there.
    public abstract Coordinate fromLatLng(LatLng latLng);
}
