/*
 * A no-argument function, so the WGS 84 system can be built when asked for. invoke resolves
 * EPSG:4326 by name through CrsProvider's factory.
 */
package geo.utm;

import org.locationtech.proj4j.CoordinateReferenceSystem;

import kotlin.jvm.functions.Function0;

// Builds the WGS 84 geographic reference system for CrsProvider.getWgs84Crs.
public final class Wgs84CrsInitializer implements Function0<CoordinateReferenceSystem> {
    public static final Wgs84CrsInitializer INSTANCE = new Wgs84CrsInitializer();

    @Override
    public CoordinateReferenceSystem invoke() {
        return CrsProvider.getCrsFactory().createFromName("EPSG:4326");
    }
}
