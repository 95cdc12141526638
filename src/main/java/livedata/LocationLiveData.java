/*
 * Publishes GPS fixes as ReadingObserver values, but only while something observes. Becoming
 * active checks permission, replays the last known fix and subscribes to updates; becoming
 * inactive unsubscribes.
 */
package livedata;

import android.annotation.SuppressLint;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.location.ReadingObserver;

/** GPS position, altitude and accuracy while observed and fine location is granted. */
public final class LocationLiveData extends LiveData<ReadingObserver> implements LocationListener {
    private final Application application;
    private final LocationManager locationManager;

    public LocationLiveData(Application application) {
        this.application = application;
        this.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onActive() {
        // Without fine-location permission nothing is published and no updates are requested, so
        // observers keep any earlier value. A permission granted later takes effect only at the
        // next activation.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // If the GPS provider has a last known fix, it is published at once so observers do not
        // wait for the first update.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
        // Requests updates at most once per 1000 ms with no minimum distance. They are delivered
        // on the main looper, which onLocationChanged's setValue needs.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper());
    }

    @Override
    protected void onInactive() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix becomes a new ReadingObserver of latitude, longitude, altitude in metres and
        // horizontal accuracy in metres.
        setValue(new ReadingObserver(location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.getAccuracy()));
    }
}
