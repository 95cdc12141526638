/*
 * Tests MainViewModel directly, without an activity. setUp builds a Room RecceDatabase and the
 * default shared preferences, then passes the DAO, the preferences and the application to a new
 * model. Observing the pin and chain lists forever keeps Room's LiveData querying, so pins and
 * chains can read the latest values. await idles the main looper and sleeps until a condition
 * holds, or fails the test. The tests cover storage and undo, sharing and import,
 * preference-backed values, location and rotation readings, bearing text, drawn chains and ruler
 * items.
 */
package app.pins2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.room.Room;

import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;
import app.location.ReadingObserver;

import com.google.android.gms.maps.model.LatLng;

import gom.ap.s3d.database.RecceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Triple;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import prefs.AngleUnit;
import prefs.PrefKey;

import ruler.RulerItem;
import ruler.RulerLine;
import ruler.RulerPoint;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    /**
     * One no-op observer is shared by every LiveData that must stay active, and none of these
     * forever observers is removed here.
     */
    private final Observer<Object> keepActive = value -> { };
    private Application app;
    private RecceDatabase database;
    private SharedPreferences preferences;
    private MainViewModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The model gets the DAO of this database directly, not through the app's shared instance.
        database = Room.databaseBuilder(app, RecceDatabase.class, "recce_database").build();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        model = new MainViewModel(database.getPinDao(), preferences, app);
        model.getAllPins().observeForever(keepActive);
        model.getAllChains().observeForever(keepActive);
    }

    @After
    public void tearDown() {
        RecceDatabase.setInstance(null);
    }

    /**
     * Returns as soon as the condition holds, checking after each idle. After 500 rounds of 10 ms,
     * about five seconds, it fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    private List<Pin> pins() {
        // The value is null until Room's first result arrives, and the empty list returned in its
        // place lets size checks run before then.
        List<Pin> pins = (List<Pin>) model.getAllPins().getValue();
        return pins == null ? new ArrayList<>() : pins;
    }

    private List<Chain> chains() {
        List<Chain> chains = (List<Chain>) model.getAllChains().getValue();
        return chains == null ? new ArrayList<>() : chains;
    }

    private static Chain chain(String name) {
        // The first node is named A and the second has an empty name, a difference the ruler test
        // relies on.
        return new Chain(name, new ArrayList<>(Arrays.asList(new ChainNode("A", new LatLng(1.0, 2.0), null),
                new ChainNode("", new LatLng(1.5, 2.5), null))), 3, 0L, "g", false, "");
    }

    private void addPinAndChain() throws InterruptedException {
        model.addPin(new Pin("Camp", 1.0, 2.0, 5, 0L, "north", "tents"));
        model.addChain(chain("Route"));
        await(() -> pins().size() == 1 && chains().size() == 1);
    }

    @Test
    public void addUpdateDeleteReachTheLists() throws InterruptedException {
        addPinAndChain();
        Pin pin = pins().get(0);
        // The model keeps the id of its newest insert, and it matches the stored pin.
        assertEquals(model.getLastInsertedPinId(), pin.getPinId());
        assertEquals("Camp", pin.getName());
        assertEquals(2, chains().get(0).getNodes().size());

        model.updatePin(Pin.copy$default(pin, "Base", 0.0, 0.0, 0, 0L, null, null, 0x7e));
        model.updateChain(Chain.copy(chains().get(0), "Loop", null, 0, 0L, null, true, null, 0x5e));
        // Both updates come back through the observed lists, so one await covers both.
        await(() -> pins().get(0).getName().equals("Base") && chains().get(0).getName().equals("Loop"));
        assertTrue(chains().get(0).isCyclical());

        model.deletePin(pins().get(0));
        model.deleteChain(chains().get(0));
        await(() -> pins().isEmpty() && chains().isEmpty());
    }

    @Test
    public void deleteSelectedThenUndoRestores() throws InterruptedException {
        addPinAndChain();
        Pin pin = pins().get(0);
        Chain chain = chains().get(0);
        model.startSelectionMode();
        model.toggleSelection(pin.getPinId(), false);
        model.toggleSelection(chain.getChainId(), true);

        model.deleteSelectedItems();
        // Selection mode ends at once, before Room has removed anything.
        assertEquals(Boolean.FALSE, model.getSelectionMode().getValue());
        await(() -> pins().isEmpty() && chains().isEmpty());

        model.undoDelete();
        await(() -> pins().size() == 1 && chains().size() == 1);
        // The restored items are equal to the ones deleted, and the model's held deleted items are
        // cleared to null.
        assertEquals(pin, pins().get(0));
        assertEquals(chain, chains().get(0));
        assertNull(model.getDeletedItems().getValue());
    }

    @Test
    public void shareThenImportAddsTheItemsAgain() throws InterruptedException {
        addPinAndChain();
        // The second argument is false for a pin and true for a chain.
        model.toggleSelection(pins().get(0).getPinId(), false);
        model.toggleSelection(chains().get(0).getChainId(), true);
        List<Object> codes = new ArrayList<>();
        // Share events come from a Flow, and asLiveData with a forever observer collects each
        // emitted code into codes.
        FlowLiveDataConversions.asLiveData(model.getShareEvents()).observeForever(codes::add);
        shadowOf(Looper.getMainLooper()).idle();
        // As the action mode's share item starts it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SharePinsSuspendLambda(model, null));
        await(() -> codes.size() == 1);
        // The shared counts are one pin and one chain.
        assertEquals(new kotlin.Pair(1, 1), model.getSharedCode().getValue());

        // Importing the code just shared adds a second copy of each item, and the import result
        // counts one pin and one chain.
        assertTrue(model.importShareCode((String) codes.get(0)));
        await(() -> pins().size() == 2 && chains().size() == 2 && model.getImportResult().getValue() != null);
        assertEquals(new kotlin.Pair(1, 1), model.getImportResult().getValue());
        // Each copy has the original's name and nodes. The imported pin sits first in the list and
        // is recorded as the last insert.
        assertEquals(pins().get(0).getName(), pins().get(1).getName());
        assertEquals(chains().get(0).getNodes(), chains().get(1).getNodes());
        assertEquals(pins().get(0).getPinId(), model.getLastInsertedPinId());
        // Text that does not decode makes the import return false.
        assertFalse(model.importShareCode("not a share code"));
    }

    @Test
    public void preferenceIsReadBackThroughItsLiveData() {
        model.getAngleUnit().observeForever(keepActive);
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored value the angle unit is DEGREE. Storing 1 under its key switches the
        // LiveData to MIL once the looper runs.
        assertEquals(AngleUnit.DEGREE, model.getAngleUnit().getValue());
        preferences.edit().putInt(PrefKey.ANGLE_UNIT.getKey(), 1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AngleUnit.MIL, model.getAngleUnit().getValue());

        // The sort settings have no LiveData and are read back at once.
        model.setSortBy(prefs.SortBy.NAME);
        model.setSortAscending(false);
        assertEquals(prefs.SortBy.NAME, model.getSortBy());
        assertFalse(model.isSortAscending());
    }

    @Test
    public void locationAndRotationReadingsReachTheModel() {
        // Location readings need the fine location permission, which is granted before the
        // LiveData becomes active.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        model.getLocation().observeForever(keepActive);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(3.1);
        location.setLongitude(101.6);
        location.setAltitude(40.0);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        // The shadow LocationManager passes the simulated fix to its registered listeners, and
        // after an idle the model holds it as a ReadingObserver.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        ReadingObserver reading = model.getLocation().getValue();
        assertEquals(3.1, reading.latitude(), 1e-9);
        assertEquals(101.6, reading.longitude(), 1e-9);
        assertEquals(40.0, reading.altitude(), 1e-9);
        assertEquals(5f, reading.accuracy(), 1e-6);

        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).addSensor(sensor);
        model.getOrientation().observeForever(keepActive);
        // The device turned a quarter turn about its z axis: azimuth -pi/2, shown as 3pi/2.
        float half = (float) Math.sin(Math.PI / 4);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{0f, 0f, half, half}).build());
        // The value is read without an idle, which shows the sensor event reaches the model at
        // once.
        Triple orientation = (Triple) model.getOrientation().getValue();
        assertEquals(3 * Math.PI / 2, (Float) orientation.getFirst(), 1e-3);
        assertEquals(0f, (Float) orientation.getSecond(), 1e-3);
    }

    @Test
    public void formatBearingInBothUnits() {
        model.getAngleUnit().observeForever(keepActive);
        shadowOf(Looper.getMainLooper()).idle();
        // 1 radian is 57.2958 degrees, shown to one decimal place as 57.3.
        assertEquals("57.3°", model.formatBearing(1.0f, false));
        preferences.edit().putInt(PrefKey.ANGLE_UNIT.getKey(), 1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // At 6400 mils to the circle, 0.1 radian is 101.86 mils, rounded to 102 and padded to four
        // digits. With true, pi/2 and -pi/2 give a signed 1600.
        assertEquals("0102 mils", model.formatBearing(0.1f, false));
        assertEquals("+1600 mils", model.formatBearing((float) (Math.PI / 2), true));
        assertEquals("-1600 mils", model.formatBearing((float) (-Math.PI / 2), true));
    }

    @Test
    public void drawnChainGoesToTheEditor() {
        List<Chain> edited = new ArrayList<>();
        model.getChainEditEvent().observeForever(value -> {
            if (value != null) {
                edited.add((Chain) value);
            }
        });
        model.getChainDraft().observeForever(keepActive);
        // The draft flag is FALSE with no points and TRUE once points exist.
        assertEquals(Boolean.FALSE, model.getChainDraft().getValue());
        model.addChainPoint(new LatLng(1.0, 2.0), "A");
        model.addChainPoint(new LatLng(1.1, 2.1), "");
        model.addChainPoint(new LatLng(1.2, 2.2), "B");
        // Removing the last point drops B, leaving A and the unnamed node.
        model.removeLastChainPoint();
        assertEquals(Boolean.TRUE, model.getChainDraft().getValue());

        // Finishing sends the drawn chain once through the edit event, with an empty name for the
        // editor to fill, and the event then returns to null.
        model.finishChain();
        assertEquals(1, edited.size());
        assertEquals("", edited.get(0).getName());
        assertEquals(Arrays.asList("A", ""), Arrays.asList(edited.get(0).getNodes().get(0).getName(),
                edited.get(0).getNodes().get(1).getName()));
        assertNull(model.getChainEditEvent().getValue());
        // clearChain empties the draft, so the flag goes back to FALSE.
        model.clearChain();
        assertEquals(Boolean.FALSE, model.getChainDraft().getValue());
    }

    @Test
    public void rulerItemsFollowTheSelection() throws InterruptedException {
        addPinAndChain();
        model.toggleSelection(pins().get(0).getPinId(), false);
        // Building the route from only the pin also clears the selection.
        model.buildRouteItems();
        assertTrue(model.getSelectedIds().isEmpty());
        // A ruler holding one real point keeps it when more is added.
        model.toggleSelection(chains().get(0).getChainId(), true);
        // The second build adds the chain to a ruler that already holds Camp.
        model.buildRouteItems();

        // Camp, the line to the chain's first node, A, the line over the unnamed rest, and End.
        List<RulerItem> items = (List<RulerItem>) model.getRulerItems().getValue();
        assertEquals(5, items.size());
        assertEquals("Camp", ((RulerPoint) items.get(0)).getName());
        assertEquals("A (Route)", ((RulerLine) items.get(1)).getEndName());
        assertEquals("A (Route)", ((RulerPoint) items.get(2)).getName());
        assertEquals(app.getString(R.string.end) + " (Route)", ((RulerPoint) items.get(4)).getName());
        // The End point sits at the chain's last node, 1.5, 2.5.
        assertEquals(new LatLng(1.5, 2.5), ((RulerPoint) items.get(4)).getLatLng());

        model.resetRuler();
        // A reset leaves only the shared RulerItem.instance in the list.
        assertEquals(Collections.singletonList(RulerItem.instance), model.getRulerItems().getValue());
    }
}
