/*
 * Exercises the Room storage, the share-code codec and Parcelable support for Pin and Chain, with
 * a plain Application. Database tests open the file with open(), run every DAO write through onIo
 * on one background thread and wait for query results with awaitList, which polls the main looper
 * where Room delivers. Reopening closes the old instance and builds a new one on the same file.
 * That lets the tests check that data survives a restart, and how Room treats a file whose
 * identity row was removed or whose tables don't match.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import com.google.android.gms.maps.model.LatLng;

import db.AppDatabase;
import gom.ap.s3d.database.RecceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Storage needs no more than a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // The app writes on a background dispatcher; Room refuses writes on the main thread.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * The instance now open, or null; open() closes it before building another and tearDown closes
     * the last one.
     */
    private RecceDatabase database;

    /**
     * Closes the last database and stops the writer thread, interrupting any task still running.
     */
    @After
    public void tearDown() {
        if (database != null) {
            database.close();
        }
        io.shutdownNow();
    }

    // As AppDataProvider builds it.
    private AppDatabase open() {
        // Closing first makes the next build read the file from disk, which the restart checks
        // rely on.
        if (database != null) {
            database.close();
        }
        // Every build uses the same file name, so a reopened instance sees earlier writes; the DAO
        // it returns is what the tests call.
        database = (RecceDatabase) Room.databaseBuilder(context, RecceDatabase.class, "recce_database").build();
        return database.getPinDao();
    }

    /**
     * Blocks until the background task ends; an exception thrown there comes back wrapped in
     * ExecutionException, which the schema test catches.
     */
    private <T> T onIo(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    // Observes until the list equals expected (Room queries on its own thread, posts to the main looper).
    private static void awaitList(LiveData live, List expected) throws InterruptedException {
        // The empty observer keeps the LiveData active so its query runs; removing it in finally
        // leaves nothing registered even when the wait fails.
        Observer observer = value -> { };
        live.observeForever(observer);
        try {
            // Up to 500 rounds of a 10 ms sleep then an idle, about five seconds; equals compares
            // order and every field.
            for (int i = 0; i < 500 && !expected.equals(live.getValue()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(expected, live.getValue());
        } finally {
            live.removeObserver(observer);
        }
    }

    private static Chain chain(long id) {
        // A fresh node list on each call, so two calls with the same id compare equal by value;
        // the middle node's empty name makes it unnamed.
        List<ChainNode> nodes = new ArrayList<>(Arrays.asList(
                new ChainNode("Bridge", new LatLng(3.1, 101.6), null),
                new ChainNode("", new LatLng(3.2, 101.7), null),
                new ChainNode("Hill 405", new LatLng(3.3, 101.8), null)));
        return new Chain("Route", nodes, 0xff00ff00, id, "patrol", true, "night");
    }

    @Test
    public void pinIsInsertedUpdatedAndDeletedAndOutlivesRestart() throws Exception {
        AppDatabase dao = open();
        // pinId 0 is stored as NULL, so the database assigns the ids.
        long first = onIo(() -> dao.insertPin(new Pin("Camp", 3.1, 101.6, 7, 0, "base", "")));
        long second = onIo(() -> dao.insertPin(new Pin("Well", 3.2, 101.7, 8, 0, "", "water")));
        // The assigned ids are positive and distinct, and the expected pins are rebuilt with them
        // since stored rows carry them.
        assertTrue(first > 0);
        assertNotEquals(first, second);
        Pin camp = new Pin("Camp", 3.1, 101.6, 7, first, "base", "");
        Pin well = new Pin("Well", 3.2, 101.7, 8, second, "", "water");
        // Well must come before Camp, because list equality is order-sensitive.
        awaitList(dao.getAllPins(), Arrays.asList(well, camp));

        // moved is built from camp through copy$default; the next wait expects it in camp's place
        // with the list still two long, so updatePin replaced the row instead of adding one.
        Pin moved = Pin.copy$default(camp, "Camp 2", 3.5, 0, 0, 0, null, null, 0x7c);
        onIo(() -> {
            dao.updatePin(moved);
            return null;
        });
        awaitList(dao.getAllPins(), Arrays.asList(well, moved));

        onIo(() -> {
            // Deletion takes only the id, here Well's.
            dao.deletePin(second);
            return null;
        });
        awaitList(dao.getAllPins(), Collections.singletonList(moved));

        // A new instance on the same file still lists moved, so the writes reached disk.
        AppDatabase reopened = open();
        awaitList(reopened.getAllPins(), Collections.singletonList(moved));
    }

    @Test
    public void chainKeepsItsNodesAndIsDeletedFromItsOwnTable() throws Exception {
        AppDatabase dao = open();
        long pinId = onIo(() -> dao.insertPin(new Pin("Camp", 3.1, 101.6, 7, 0, "", "")));
        // chain(0) leaves the id to the database, and the expected chain(chainId) then carries it.
        long chainId = onIo(() -> dao.insertChain(chain(0)));
        awaitList(dao.getAllChains(), Collections.singletonList(chain(chainId)));

        Chain changed = Chain.copy(chain(chainId), "Route B", null, 0, 0, null, false, null, 0x5e);
        onIo(() -> {
            dao.updateChain(changed);
            return null;
        });
        AppDatabase reopened = open();
        LiveData chains = reopened.getAllChains();
        awaitList(chains, Collections.singletonList(changed));
        // Node names survive the reopen: the first node is named and the empty-named second is
        // not.
        List<ChainNode> nodes = ((Chain) ((List) chains.getValue()).get(0)).getNodes();
        assertTrue(nodes.get(0).isNamed() && !nodes.get(1).isNamed());

        onIo(() -> {
            // Deleting by chain id empties the chain list, while the next check shows the earlier
            // pin unchanged.
            reopened.deleteChain(chainId);
            return null;
        });
        awaitList(reopened.getAllChains(), Collections.emptyList());
        awaitList(reopened.getAllPins(), Collections.singletonList(new Pin("Camp", 3.1, 101.6, 7, pinId, "", "")));
    }

    @Test
    public void shareCodeRoundTripsAndAnythingElseGivesEmptyLists() {
        List<Pin> pins = Collections.singletonList(new Pin("Camp", 3.1, 101.6, 7, 4, "base", "tents"));
        List<Chain> chains = Collections.singletonList(chain(9));
        // decode returns a Kotlin Pair with pins first and chains second, equal to the encoded
        // lists.
        String code = ShareCodec.encode(pins, chains);
        assertEquals(new Pair(pins, chains), ShareCodec.decode(code));

        Pair empty = new Pair(Collections.emptyList(), Collections.emptyList());
        // Input that doesn't fully decode gives two empty lists: text that isn't JSON, a pin
        // holding only a latitude, or a good code whose node key was renamed, where even its valid
        // pins are dropped.
        assertEquals(empty, ShareCodec.decode("hello"));
        assertEquals(empty, ShareCodec.decode("{\"first\":[{\"latitude\":1.0}],\"second\":[]}"));
        assertEquals(empty, ShareCodec.decode(code.replace("\"nodes\"", "\"points\"")));
    }

    @Test
    public void pinAndChainTravelInBundles() {
        Bundle bundle = new Bundle();
        // Both objects go through one Bundle written to a Parcel and marshalled to bytes, so
        // reading back runs the full Parcelable path.
        bundle.putParcelable("pin", new Pin("Camp", 3.1, 101.6, 7, 4, "base", "tents"));
        bundle.putParcelable("chain", chain(9));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();

        Parcel in = Parcel.obtain();
        in.unmarshall(bytes, 0, bytes.length);
        in.setDataPosition(0);
        // setDataPosition(0) rewinds before reading, and Pin's class loader lets the bundle
        // resolve the app's Parcelable classes.
        Bundle read = in.readBundle(Pin.class.getClassLoader());
        in.recycle();
        assertEquals(new Pin("Camp", 3.1, 101.6, 7, 4, "base", "tents"), read.getParcelable("pin"));
        Chain chain = read.getParcelable("chain");
        assertEquals(chain(9), chain);
        // Each node's getChain must be the very Chain read from the parcel, not an equal copy.
        assertTrue(chain.getNodes().get(2).getChain() == chain);
    }

    @Test
    public void schemaIsValidatedWhenTheFileHasNoRoomIdentity() throws Exception {
        // A file of Room's own tables without its identity row validates and opens.
        AppDatabase dao = open();
        long id = onIo(() -> dao.insertPin(new Pin("Camp", 3.1, 101.6, 7, 0, "", "")));
        // Closed and cleared so tearDown and the next open() don't close it again while the raw
        // handle edits the file.
        database.close();
        database = null;
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(
                context.getDatabasePath("recce_database").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // After the drop, the reopened database must still list the pin under its old id.
        raw.execSQL("DROP TABLE room_master_table");
        raw.close();
        awaitList(open().getAllPins(), Collections.singletonList(new Pin("Camp", 3.1, 101.6, 7, id, "", "")));
        database.close();
        database = null;

        // A file of version 5 with other tables is refused.
        context.deleteDatabase("recce_database");
        raw = context.openOrCreateDatabase("recce_database", 0, null);
        // A one-column pins_table at version 5 gives Room a file whose table doesn't match the
        // entity.
        raw.execSQL("CREATE TABLE pins_table (name TEXT)");
        raw.setVersion(5);
        raw.close();
        // Room opens the file lazily, so building succeeds and the refusal appears only at the
        // first insert on the background thread.
        AppDatabase wrong = open();
        try {
            onIo(() -> wrong.insertPin(new Pin("Camp", 3.1, 101.6, 7, 0, "", "")));
            fail();
        } catch (java.util.concurrent.ExecutionException e) {
            // The cause's message must name pins_table and is also used as the assertion message
            // so a failure shows it.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("pins_table"));
        }
    }
}
