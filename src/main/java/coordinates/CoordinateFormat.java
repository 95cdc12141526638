/*
 * Exposes the six CoordinateSystem constants under CoordinateFormat, so code typed against this
 * interface can name them directly.
 */
package coordinates;

import prefs.CoordinateSystem;

/**
 * The coordinate system; every value is a prefs.CoordinateSystem.
 */
public interface CoordinateFormat {
    CoordinateFormat UTM = CoordinateSystem.UTM;
    CoordinateFormat MGRS = CoordinateSystem.MGRS;
    CoordinateFormat WGS84 = CoordinateSystem.WGS84;
    CoordinateFormat KERTAU = CoordinateSystem.KERTAU;
    CoordinateFormat BNG = CoordinateSystem.BNG;
    CoordinateFormat QTH = CoordinateSystem.QTH;
}
