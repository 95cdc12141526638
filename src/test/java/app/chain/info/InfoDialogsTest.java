/*
 * Drives MainActivity's pin and chain info dialogs end to end under Robolectric. Each test adds a
 * record through MainViewModel and waits with stored() until the observed list holds the saved
 * copy. It then asks the model to show the dialog, fetches it by fragment tag with shown() and
 * reads its TextViews. Button clicks are judged by what reaches the model or the activity: a
 * started chooser intent, the selected pin or chain, a ViewPager2 page change or a value on an
 * edit event. Database results arrive off the main thread, so waits poll the main looper instead
 * of idling once.
 */
package app.chain.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.Chain;
import app.db.ChainNode;
import app.db.NamedColored;
import app.db.Pin;
import app.pins2.MainActivity;
import app.pins2.MainViewModel;
import app.pins2.R;
import gom.ap.s3d.database.RecceDatabase;
import geo.GeoUtils;
import prefs.CoordinateSystem;
import util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogsTest {
    private MainActivity activity;
    private MainViewModel model;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        model = new ViewModelProvider(activity).get(MainViewModel.class);
        // Each list gets an empty observer so it stays active and keeps loading; without one
        // getValue could stay null and stored() would run out of tries.
        model.getAllPins().observe(activity, value -> { });
        model.getAllChains().observe(activity, value -> { });
    }

    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper before
     * each check so posted results are delivered; the final idle and assertTrue fail the test if
     * the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Idles first so a dialog requested through the model has been added; an unknown tag ends in a
     * NullPointerException rather than an assertion failure.
     */
    private Dialog shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The raw LiveData is cast item by item, so any list of NamedColored works; it waits for an
     * exact name match and returns the first one, the stored copy with its database id rather than
     * the object passed to add.
     */
    private <T extends NamedColored> T stored(LiveData items, String name) throws InterruptedException {
        await(() -> items.getValue() != null && ((List<?>) items.getValue()).stream()
                .anyMatch(item -> ((NamedColored) item).getName().equals(name)));
        return (T) ((List<?>) items.getValue()).stream()
                .filter(item -> ((NamedColored) item).getName().equals(name)).findFirst().get();
    }

    @Test
    public void pinDialogShowsFourSystemsAndItsButtonsReachTheModel() throws Exception {
        // Id 0 leaves the id to the database, which is why the test goes on with the stored pin.
        model.addPin(new Pin("Alpha", 3.1, 101.6, 1, 0L, "Team", "Notes"));
        Pin pin = stored(model.getAllPins(), "Alpha");
        model.showPinInfo(pin);
        Dialog dialog = shown("pin_info");
        assertEquals("Alpha", text(dialog, R.id.pin_name));
        assertEquals("Team", text(dialog, R.id.pin_group));
        assertEquals("Notes", text(dialog, R.id.pin_description));
        // The two arrays pair by index, so each row must show exactly what formatCoordinate gives
        // for the system at the same position.
        int[] rows = {R.id.pin_lat_lng, R.id.pin_utm_grid, R.id.pin_mgrs_grid, R.id.pin_kertau_grid};
        CoordinateSystem[] systems = {CoordinateSystem.WGS84, CoordinateSystem.UTM, CoordinateSystem.MGRS,
                CoordinateSystem.KERTAU};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(model.formatCoordinate(3.1, 101.6, systems[i]), text(dialog, rows[i]));
        }

        // Open in starts a chooser whose EXTRA_INTENT wraps a geo URI carrying the coordinates
        // twice and the name in brackets as the query label.
        dialog.findViewById(R.id.pin_open_in).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("geo:3.1,101.6?q=3.1,101.6(Alpha)", view.getDataString());

        // Moving to page 1 first makes the later return to page 0 visible.
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        dialog.findViewById(R.id.pin_map).performClick();
        // The selection is already set at the click, but the page switch and the dismissal happen
        // only after the main looper runs.
        assertEquals(pin, model.getSelectedPin().getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pin_info"));

        // The observer stays registered from here on and the list may hold other values, so only
        // membership of the pin is checked.
        List<Object> edited = new ArrayList<>();
        model.getPinEditEvent().observeForever(edited::add);
        model.showPinInfo(pin);
        shown("pin_info").findViewById(R.id.pin_edit).performClick();
        assertTrue(edited.contains(pin));
    }

    @Test
    public void pinDialogClosesWhenThePinIsDeleted() throws Exception {
        model.addPin(new Pin("Bravo", 1.0, 103.0, 0, 0L, "", ""));
        Pin pin = stored(model.getAllPins(), "Bravo");
        model.showPinInfo(pin);
        shown("pin_info");
        model.deletePin(pin);
        // Deletion reaches the dialog through the asynchronous list update, so the test waits
        // rather than idling once.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("pin_info") == null);
    }

    /**
     * Names pair with points by index, so names needs at least as many entries as points.
     */
    private static List<ChainNode> nodes(List<LatLng> points, String... names) {
        List<ChainNode> nodes = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            nodes.add(new ChainNode(names[i], points.get(i), null));
        }
        return nodes;
    }

    @Test
    public void chainDialogShowsLengthOfOpenAndAreaOfClosedChain() throws Exception {
        List<LatLng> points = Arrays.asList(new LatLng(1.0, 103.0), new LatLng(1.01, 103.0),
                new LatLng(1.01, 103.02));
        // The boolean picks the case: Route is open with nodes A, unnamed and B; Field is closed
        // and has no names.
        model.addChain(new Chain("Route", nodes(points, "A", "", "B"), 2, 0L, "", false, ""));
        model.addChain(new Chain("Field", nodes(points, "", "", ""), 3, 0L, "", true, ""));

        model.showChainInfo((Chain) stored(model.getAllChains(), "Route"));
        Dialog dialog = shown("chain_info");
        // An open chain shows the sum of its legs, here 1.0 to 1.01 N and then 103.0 to 103.02 E.
        double length = GeoUtils.distance(points.get(0), points.get(1)) + GeoUtils.distance(points.get(1), points.get(2));
        assertEquals(NumberFormatter.format(length), text(dialog, R.id.chain_distance));
        assertEquals(activity.getString(R.string.distance), text(dialog, R.id.chain_distance_desc));
        // Only named nodes are listed, joined by a comma and a space, so the blank middle name is
        // skipped.
        assertEquals("A, B", text(dialog, R.id.chain_checkpoints));
        dialog.findViewById(R.id.pin_map).performClick();
        assertEquals("Route", ((Chain) model.getSelectedChain().getValue()).getName());

        model.showChainInfo((Chain) stored(model.getAllChains(), "Field"));
        dialog = shown("chain_info");
        // For a closed chain the same row shows the area enclosed by the three points and the
        // caption switches to the area string.
        assertEquals(NumberFormatter.formatArea(GeoUtils.areaEnclosed(points)), text(dialog, R.id.chain_distance));
        assertEquals(activity.getString(R.string.area), text(dialog, R.id.chain_distance_desc));
        // With no named node the row shows the none string rather than staying empty.
        assertEquals(activity.getString(R.string.none), text(dialog, R.id.chain_checkpoints));
        List<Object> edited = new ArrayList<>();
        model.getChainEditEvent().observeForever(edited::add);
        dialog.findViewById(R.id.pin_edit).performClick();
        // Null entries are skipped because the event can carry null.
        assertTrue(edited.stream().anyMatch(chain -> chain != null && ((Chain) chain).getName().equals("Field")));
    }
}
