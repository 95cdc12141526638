/*
 * Robolectric tests of the coordinate entry dialog. They check that the map's readout opens it,
 * that it shows the chosen system and the current point, that invalid text keeps it open with an
 * error until edited, that valid text sets the pending location and closes it, and that
 * full-precision MGRS and BNG entries round-trip unchanged to the map readout.
 */
package app.chain.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import gom.ap.s3d.database.RecceDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.map.markers.CheckpointMapFragment;
import app.pins2.MainActivity;
import app.pins2.MainViewModel;
import app.pins2.R;
import geo.GeoUtils;

@RunWith(RobolectricTestRunner.class)
public class CoordinateInputDialogTest {

    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    @Test
    public void entryInTheChosenSystemMovesTheMapAndOtherTextIsRefused() {
        // setup() drives the activity to resumed, so its fragments have views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user chose the British National Grid (index 4).
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("coordinate_system", 4).commit();
        // The activity as owner returns the same MainViewModel the app uses.
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        // Keeps the coordinate-system LiveData observed for the rest of the test; the values
        // themselves are ignored.
        model.getCoordinateSystem().observe(activity, value -> { });

        // The map's coordinate readout opens the dialog.
        Fragment map = null;
        // Keeps the last CheckpointMapFragment found; with none, map stays null and the click
        // below throws.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            map = page instanceof CheckpointMapFragment ? page : map;
        }
        map.requireView().findViewById(R.id.coordinate_text).performClick();
        // Runs the work the click posted, so the dialog fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment opened = map.getChildFragmentManager().findFragmentByTag("coordinate_input");
        assertTrue(opened instanceof CoordinateInputDialog);
        ((CoordinateInputDialog) opened).dismiss();

        CoordinateInputDialog fragment = new CoordinateInputDialog();
        fragment.setLocation(new LatLng(52.6575703, 1.7179215));
        fragment.show(activity.getSupportFragmentManager(), "coordinate_input");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        TextInputLayout inputLayout = dialog.findViewById(R.id.input_layout);
        EditText input = dialog.findViewById(R.id.input);
        // The hint names the chosen system, and the field starts with the given point written in
        // BNG.
        assertEquals(activity.getString(R.string.bng), inputLayout.getHint().toString());
        assertEquals("TG 51538 13138", input.getText().toString());

        // Odd digits are no grid reference: the error shows and the dialog stays.
        input.setText("TQ 3004 8059 7");
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refused entry sets the error on the layout and does not dismiss.
        assertEquals(activity.getString(R.string.invalid_coordinate), inputLayout.getError().toString());
        assertTrue(dialog.isShowing());
        // Any edit clears the error.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertNull(inputLayout.getError());

        // Big Ben, TQ 302 796: the south-west corner of that 100 m square.
        input.setText("TQ 302 796");
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A valid entry is reported as the view model's pending location.
        LatLng pending = (LatLng) model.getPendingLocation().getValue();
        // A six-figure reference names the corner of a 100 m square, so 150 m of tolerance covers
        // the gap to the landmark.
        assertTrue(GeoUtils.distanceBetween(new LatLng(51.500729, -0.124625), pending) < 150);
        // Accepting the entry removes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("coordinate_input"));
    }

    @Test
    public void gridReferencesTypedToTheMetreReadBackAsTypedOnTheMap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "f0" is the tag the ViewPager2 adapter gives page 0.
        Fragment map = activity.getSupportFragmentManager().findFragmentByTag("f0");
        TextView readout = map.requireView().findViewById(R.id.coordinate_text);
        // MGRS (index 1) and the British National Grid (index 4).
        String[][] typed = {{"1", "56H LH 34900 52290"}, {"4", "SU 12243 42197"}};
        for (String[] entry : typed) {
            // Written before each click, so each dialog opens in that system.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt("coordinate_system", Integer.parseInt(entry[0])).commit();
            readout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ((CoordinateInputDialog) map.getChildFragmentManager().findFragmentByTag("coordinate_input")).getDialog();
            ((EditText) dialog.findViewById(R.id.input)).setText(entry[1]);
            dialog.findViewById(R.id.confirm_button).performClick();
            // idleFor lets delayed work run, so the readout has been updated before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The readout must match the typed text exactly, not merely lie near it.
            assertEquals(entry[1], readout.getText().toString());
        }
    }
}
