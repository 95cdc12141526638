/*
 * Robolectric tests of the dial page (pager position 2). One feeds a simulated GPS fix and a
 * rotation-vector reading and checks the position, accuracy, altitude, bearing and pitch texts,
 * then switches the angle unit to mils. The other checks that the pins grid has two columns only
 * on a wide screen.
 */
package app.chain.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.pins2.MainActivity;
import app.pins2.MainViewModel;
import app.pins2.R;
import gom.ap.s3d.database.RecceDatabase;
import prefs.CoordinateSystem;
import prefs.PrefKey;

@RunWith(RobolectricTestRunner.class)
public class DialFragmentTest {
    /**
     * Set by openDial, so tests use it only after opening the page.
     */
    private MainActivity activity;

    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh activity on every call, so a configuration change made in between applies to
     * the new one.
     */
    private DialFragment openDial() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Jumps to the dial page without animation; idle() then creates it.
        pager.setCurrentItem(2, false);
        idle();
        return (DialFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
    }

    private TextView text(DialFragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    @Test
    public void showsPositionAndOrientationFromTheReadingsInBothAngleUnits() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Without the location permission the fix below would not reach the page.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // The rotation sensor is registered before the page opens, so the page can find it.
        shadowOf(sensorManager).addSensor(sensor);
        // MGRS is stored before the activity exists, so the page starts in it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(PrefKey.COORDINATE_SYSTEM.getKey(), CoordinateSystem.MGRS.ordinal()).commit();
        DialFragment fragment = openDial();
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(3.1);
        location.setLongitude(101.6);
        location.setAltitude(40.0);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
        assertEquals(activity.getString(R.string.mgrs), text(fragment, R.id.status_text).getText().toString());
        // Compared with the view model's own formatting, so the test does not fix the MGRS text.
        assertEquals(model.formatCoordinate(3.1, 101.6, CoordinateSystem.MGRS),
                text(fragment, R.id.coordinate_text).getText().toString());
        // Accuracy shows with ± and altitude as whole metres.
        assertEquals("±5 m", text(fragment, R.id.accuracy_text).getText().toString());
        assertEquals("40 m", text(fragment, R.id.altitude_text).getText().toString());

        // A quarter turn about the z axis: azimuth 3π/2, level device.
        Thread.sleep(150); // the texts change at most every 100 ms
        float half = (float) Math.sin(Math.PI / 4);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{0f, 0f, half, half}).build());
        idle();
        assertEquals("270.0°", text(fragment, R.id.bearing_text).getText().toString());
        // The minus is dropped because a level pitch may print as "-0.0°".
        assertEquals("0.0°", text(fragment, R.id.pitch_text).getText().toString().replace("-", ""));

        Thread.sleep(150); // the texts change at most every 100 ms
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(PrefKey.ANGLE_UNIT.getKey(), 1).commit();
        idle();
        // 6400 mils make a circle, so 270° is 270/360 × 6400 = 4800 mils.
        assertEquals("4800 mils", text(fragment, R.id.bearing_text).getText().toString());
    }

    @Test
    public void gridHasTwoColumnsOnlyOnWideScreens() {
        GridLayout grid = openDial().requireView().findViewById(R.id.pins_grid);
        // The default screen is narrow, so there is one column.
        assertEquals(1, grid.getColumnCount());
        // The new qualifiers apply to the activity that openDial builds next.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp");
        grid = openDial().requireView().findViewById(R.id.pins_grid);
        assertEquals(2, grid.getColumnCount());
    }
}
