/*
 * Drives the ruler page end to end. Pins and a chain are added through MainViewModel, selected and
 * built into route items. The test then reads the RulerController adapter and the rows that
 * RulerFragment shows. It checks that points and lines alternate with distinct ids, the length and
 * bearing texts, and that changing the angle unit and coordinate system in shared preferences
 * rebinds the rows. Finally the clear action must leave only the empty placeholder. Database
 * writes and LiveData posts land later, so each wait goes through await.
 */
package ruler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
import prefs.PrefKey;
import ruler.RulerItem;
import ruler.RulerLine;
import ruler.RulerPoint;
import util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class RulerFragmentTest {
    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the paused main looper each
     * round so that posted updates reach observers. The final idle and assert make a timeout fail
     * rather than pass silently.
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
     * Pins and chains have different id getters, so the item's type decides which one is read, and
     * getAsLong throws if no item has the name.
     */
    private static long idOf(LiveData items, String name) {
        return ((List<?>) items.getValue()).stream().filter(item -> ((NamedColored) item).getName().equals(name))
                .mapToLong(item -> item instanceof Pin ? ((Pin) item).getPinId() : ((Chain) item).getChainId())
                .findFirst().getAsLong();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this works
     * only for rows on screen.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addsSelectedPinsAndChainAsPointsAndLinesThenClears() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        // Observing keeps both LiveData active, so getValue fills in as the database changes.
        model.getAllPins().observe(activity, value -> { });
        model.getAllChains().observe(activity, value -> { });
        LatLng p1 = new LatLng(1.0, 103.0);
        LatLng p2 = new LatLng(1.02, 103.01);
        List<LatLng> c = Arrays.asList(new LatLng(1.03, 103.0), new LatLng(1.04, 103.02), new LatLng(1.05, 103.0),
                new LatLng(1.06, 103.01));
        model.addPin(new Pin("P1", p1.latitude, p1.longitude, 0, 0L, "", ""));
        model.addPin(new Pin("P2", p2.latitude, p2.longitude, 1, 0L, "", ""));
        List<ChainNode> nodes = new ArrayList<>();
        String[] names = {"", "Mid", "", ""};
        for (int i = 0; i < c.size(); i++) {
            nodes.add(new ChainNode(names[i], c.get(i), null));
        }
        model.addChain(new Chain("C", nodes, 2, 2L, "", false, "")); // an even id once overflowed into pin ids
        await(() -> model.getAllPins().getValue() != null && ((List) model.getAllPins().getValue()).size() == 2
                && model.getAllChains().getValue() != null && ((List) model.getAllChains().getValue()).size() == 1);

        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Page 3 is the ruler, and ViewPager2's fragment adapter tags its fragments "f" plus the
        // item id, hence the tag "f3".
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        RulerFragment fragment = (RulerFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        RecyclerView list = fragment.getBinding().rulerList;

        model.toggleSelection(idOf(model.getAllPins(), "P1"), false);
        model.toggleSelection(idOf(model.getAllPins(), "P2"), false);
        // The last argument is true for the chain and false for the pins, marking which kind of id
        // is toggled.
        model.toggleSelection(idOf(model.getAllChains(), "C"), true);
        model.buildRouteItems();
        RulerController adapter = (RulerController) list.getAdapter();
        // Five points and four lines make nine rows.
        await(() -> adapter.getItemCount() == 9);

        List<Object> items = adapter.getCurrentList();
        // The named node "Mid" becomes a point and the unnamed third node does not, so the rows
        // run P1, P1–P2, P2, P2 to the chain start, Start, c[0]–c[1], Mid, then one line through
        // c[1], c[2], c[3], and End.
        String[] pointNames = {"P1", "P2", "Start (C)", "Mid (C)", "End (C)"};
        List<List<LatLng>> lines = Arrays.asList(Arrays.asList(p1, p2), Arrays.asList(p2, c.get(0)),
                Arrays.asList(c.get(0), c.get(1)), c.subList(1, 4));
        for (int i = 0; i < 9; i++) {
            if (i % 2 == 0) {
                assertEquals(pointNames[i / 2], ((RulerPoint) items.get(i)).getName());
            } else {
                assertEquals(lines.get(i / 2), ((RulerLine) items.get(i)).getPoints());
            }
        }
        // All nine ids must differ, so pin, chain and line ids cannot collide.
        assertEquals(9, items.stream().map(item -> ((RulerItem) item).getId()).distinct().count());

        // Scrolled to the newest row; the last line shows its length and bearing.
        assertEquals("End (C)", text(list, 8, R.id.ruler_entry_title));
        double length = GeoUtils.distance(c.get(1), c.get(2)) + GeoUtils.distance(c.get(2), c.get(3));
        assertEquals(NumberFormatter.format(length), text(list, 7, R.id.ruler_chain_value));
        // c[1] to c[3] heads north-west: a negative GeoUtils bearing, shown from 0 to 360.
        float bearing = (float) Math.toRadians(GeoUtils.bearing(c.get(1), c.get(3)) + 360);
        // From c[1] at (1.04, 103.02) to c[3] at (1.06, 103.01) the bearing is about -26.6
        // degrees, which becomes about 333.4 degrees and is then passed in radians.
        assertEquals(model.formatBearing(bearing, false), text(list, 7, R.id.ruler_chain_detail));

        // commit() writes synchronously, and idling the looper afterwards lets the rows rebind
        // with angle unit 1 (mils) and WGS 84.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(PrefKey.ANGLE_UNIT.getKey(), 1)
                .putInt(PrefKey.COORDINATE_SYSTEM.getKey(), CoordinateSystem.WGS84.ordinal()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(list, 7, R.id.ruler_chain_detail).endsWith(" mils"));
        assertEquals(model.formatBearing(bearing, false), text(list, 7, R.id.ruler_chain_detail));
        assertEquals(model.formatCoordinate(c.get(3).latitude, c.get(3).longitude, CoordinateSystem.WGS84),
                text(list, 8, R.id.ruler_entry_subtitle));

        fragment.getBinding().topAppBar.getMenu().performIdentifierAction(R.id.ruler_clear, 0);
        await(() -> adapter.getItemCount() == 1);
        // After clearing, the list holds only the shared RulerItem.instance placeholder, which
        // binds the empty view holder.
        assertSame(RulerItem.instance, adapter.getCurrentList().get(0));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof RulerEmptyItemViewHolder);
    }
}
