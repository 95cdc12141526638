/*
 * Helpers shared by the grid parsers. One splits a text into two numbers; the other projects
 * between WGS 84 and a proj4 grid, building a pair of transforms once per grid name and then
 * reusing them from CrsProvider's cache.
 */
package parsing;

import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.ProjCoordinate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import geo.utm.CrsProvider;

public final class CoordinateParserCompanion {
    // Easting and northing (or two numbers) separated by a comma and/or blanks.
    private static final Pattern PAIR = Pattern.compile("\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*(?:,\\s*|\\s+)([-+]?\\d+(?:\\.\\d+)?)\\s*");

    CoordinateParserCompanion() {
    }

    // The two numbers of the text, or null.
    final double[] parsePair(String text) {
        Matcher m = PAIR.matcher(text);
        // The whole text must match. "410267, 347384" and "410267 347384" both give two numbers,
        // while an exponent, a trailing "5." or a third number fails.
        if (!m.matches()) {
            return null;
        }
        return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    /**
     * Projects longitude/latitude (x, y) on WGS 84 to the grid given by its proj4 parameters, or
     * back when toGrid is false. The transforms of each grid are kept in CrsProvider's cache.
     */
    final ProjCoordinate project(String name, String parameters, boolean toGrid, double x, double y) {
        // The cache is keyed by name alone, so two grids must never share a name with different
        // parameters; the transforms built for the first would be reused for the second.
        CoordinateTransform[] transforms = (CoordinateTransform[]) CrsProvider.getTransformCache().get(name);
        if (transforms == null) {
            CoordinateReferenceSystem grid = CrsProvider.getCrsFactory().createFromParameters(name, parameters);
            // Index 0 transforms from WGS 84 to the grid and index 1 back; toGrid chooses between
            // them below.
            transforms = new CoordinateTransform[]{
                    new BasicCoordinateTransform(CrsProvider.getWgs84Crs(), grid),
                    new BasicCoordinateTransform(grid, CrsProvider.getWgs84Crs())};
            CrsProvider.getTransformCache().put(name, transforms);
        }
        // Creates a new target on each call, so the returned coordinate is not shared with later
        // calls.
        ProjCoordinate target = new ProjCoordinate(0.0, 0.0);
        // On the WGS 84 side x and y are longitude and latitude in degrees; on the grid side they
        // are easting and northing in the grid's units.
        transforms[toGrid ? 0 : 1].transform(new ProjCoordinate(x, y), target);
        return target;
    }
}
