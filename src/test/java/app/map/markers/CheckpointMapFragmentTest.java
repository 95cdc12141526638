/*
 * Tests the map page of MainActivity through its view binding and the GoogleMap its MapView hands
 * over. setUp grants fine location, builds the activity and calls showMapPage, which finds the
 * CheckpointMapFragment and takes its binding, view model and map; a test that pages away calls it
 * again. Tests drive the page with camera moves, gestures, taps on markers and shapes, button
 * clicks and simulated GPS readings. They idle the main looper so listeners and animations run,
 * then check the map's markers, shapes and camera, the infobar and the events the view model
 * emits. Drawing of stored records is awaited with waitFor because database results arrive on
 * another thread.
 */
package app.map.markers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Triple;

import gom.ap.s3d.database.RecceDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;
import app.pins2.MainActivity;
import app.pins2.MainViewModel;
import app.pins2.R;
import app.ruler.CheckpointMapBinding;

/** The map page as the app creates it, on the Google Maps stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckpointMapFragmentTest {
    private CheckpointMapFragment fragment;
    private CheckpointMapBinding binding;
    private MainViewModel model;
    private GoogleMap map;

    @Before
    public void setUp() {
        // Granted before the activity is built, so the page can take location readings from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        showMapPage(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private void showMapPage(FragmentActivity activity) {
        // Keeps the last CheckpointMapFragment in the manager; the fields must be refreshed this
        // way whenever the page may have been replaced.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckpointMapFragment) fragment = (CheckpointMapFragment) f;
        }
        binding = fragment.getBinding();
        model = CheckpointMapFragment.viewModelOf(fragment);
        // The callback runs only once the following idle lets the map finish loading, so map stays
        // null until then.
        binding.mapView.getMapAsync(googleMap -> map = googleMap);
        idle();
        // A presenter after the idle shows the page finished its setup.
        assertNotNull(CheckpointMapFragment.presenterOf(fragment));
    }

    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room answers on its own thread; the main looper then delivers. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep then an idle, about four seconds, so the database
        // thread can post before each check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * First marker with exactly that title, or null, so tests can also assert that a marker is
     * gone.
     */
    private Marker marker(String title) {
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) return m;
        }
        return null;
    }

    /**
     * Zoom 15 with no tilt or bearing; the idle lets camera listeners run, and later steps use
     * this centre as the place for new points.
     */
    private void moveTo(double lat, double lng) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 15f, 0f, 0f)));
        idle();
    }

    @Test
    public void storedPinsAndChainsAreDrawnAndTapsShowTheInfobar() throws Exception {
        model.addPin(new Pin("Well", 3.1, 101.6, 4, 0L, "", ""));
        List<ChainNode> route = new ArrayList<>(Arrays.asList(new ChainNode("", new LatLng(3.0, 101.0), null),
                new ChainNode("Ridge", new LatLng(3.01, 101.01), null)));
        model.addChain(new Chain("Trail", route, 2, 0L, "", false, ""));
        List<ChainNode> area = new ArrayList<>(Arrays.asList(new ChainNode("", new LatLng(3.0, 101.0), null),
                new ChainNode("", new LatLng(3.0, 101.1), null), new ChainNode("", new LatLng(3.1, 101.1), null)));
        model.addChain(new Chain("Field", area, 3, 0L, "", true, ""));
        // Waits until the pin marker, the open chain's polyline and the closed chain's polygon are
        // all drawn.
        waitFor(() -> marker("Well") != null && map.getPolylines().size() == 1 && map.getPolygons().size() == 1);
        // Room may hand on the same lists once more after the inserts, and each list hides the infobar.
        Thread.sleep(300);
        idle();

        Polyline line = map.getPolylines().get(0);
        // The line holds the route's two nodes and the polygon the three area nodes, with no
        // repeated closing point.
        assertEquals(2, line.getPoints().size());
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        assertEquals(2, map.getMarkers().size()); // the pin and checkpoint Ridge; no location yet
        // Unnamed nodes of either chain get no marker, so only Well and Ridge count here.
        assertEquals(new LatLng(3.1, 101.6), marker("Well").getPosition());
        assertNotNull(marker("Well").getIcon());

        map.performMarkerClick(marker("Well"));
        idle();
        assertEquals(View.VISIBLE, binding.mapCheckpointInfobar.getVisibility());
        assertEquals("Well", binding.checkpointTitle.getText().toString());

        // A tap on the line shows the chain's title and alternate icon; after 400 ms of animation
        // the camera stands on the route's first node, 3.0 N 101.0 E.
        map.performPolylineClick(line);
        idle();
        assertEquals("Trail", binding.checkpointTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.alternateIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(new LatLng(3.0, 101.0), map.getCameraPosition().target);

        // A tap on the area centres its bounds: 3.0 to 3.1 N gives 3.05 and 101.0 to 101.1 E gives
        // 101.05.
        map.performPolygonClick(map.getPolygons().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3.05, map.getCameraPosition().target.latitude, 1e-3);
        assertEquals(101.05, map.getCameraPosition().target.longitude, 1e-3);

        // Zoom to all fits the pin and every node, 3.0 to 3.1 N and 101.0 to 101.6 E.
        binding.zoomToAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Latitude gets a 1e-3 tolerance, while the longitude centre (101.0 + 101.6) / 2 = 101.3
        // must match to 1e-9.
        assertEquals(3.05, map.getCameraPosition().target.latitude, 1e-3);
        assertEquals(101.3, map.getCameraPosition().target.longitude, 1e-9);

        // A selection handler made with the fragment selects through the fragment's controller.
        assertTrue(new SelectionHandler(fragment, 0).onSelect(marker("Well")));
        idle();
        assertEquals("Well", binding.checkpointTitle.getText().toString());
    }

    @Test
    public void turnedMapShowsTheCompassWhichTurnsItBack() {
        FragmentActivity activity = fragment.requireActivity();
        // A tilt of 30 and a bearing of 45 count as turned, so the compass appears.
        map.performGesture(new CameraPosition(new LatLng(1.0, 2.0), 12f, 30f, 45f));
        idle();
        assertEquals(View.VISIBLE, binding.mapCompass.getVisibility());

        // Back from the other pages, the map page is a new one and shows its compass again.
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Each page change is idled so the pager settles before the next; showMapPage then points
        // the fields at the page now shown.
        for (int page : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(page, false);
            idle();
        }
        showMapPage(activity);
        String before = binding.coordinateText.getText().toString();
        map.performGesture(new CameraPosition(new LatLng(1.0, 2.0), 12f, 30f, 45f));
        idle();
        assertEquals(View.VISIBLE, binding.mapCompass.getVisibility());
        // The coordinate text changing shows the new page listens to camera moves.
        assertNotEquals(before, binding.coordinateText.getText().toString());

        // Zoom starts from the zoom the map shows; a tap during a zoom adds a bigger step.
        binding.zoomInButton.performClick();
        binding.zoomInButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From the gesture's zoom of 12, a first step of one and a larger second step end at 15;
        // one zoom out then lands on 14.
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        binding.zoomOutButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(14f, map.getCameraPosition().zoom, 0f);

        binding.mapCompass.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The compass click brings bearing and tilt back to 0 and hides the compass as INVISIBLE,
        // which keeps its place in the layout.
        assertEquals(0f, map.getCameraPosition().bearing, 0f);
        assertEquals(0f, map.getCameraPosition().tilt, 0f);
        assertEquals(View.INVISIBLE, binding.mapCompass.getVisibility());
    }

    @Test
    public void addAtTheCentreMakesAnUnsavedPinForTheEditor() {
        moveTo(51.5, -0.12);
        List<Pin> edited = new ArrayList<>();
        // Null events are skipped, so only pins sent to the editor are collected.
        model.getPinEditEvent().observeForever(p -> { if (p != null) edited.add((Pin) p); });

        // A tap on the action area offers a new point at the centre with an empty infobar title; a
        // tap on the infobar sends that unsaved pin to the editor.
        binding.actionContainer.performClick();
        idle();
        assertEquals("", binding.checkpointTitle.getText().toString());
        binding.mapCheckpointInfobar.performClick();

        assertEquals(1, edited.size());
        assertEquals(51.5, edited.get(0).getLatitude(), 1e-9);
        assertEquals(-0.12, edited.get(0).getLongitude(), 1e-9);
        // Id 0 means the pin is not yet stored.
        assertEquals(0L, edited.get(0).getPinId());
    }

    /**
     * Types the name, presses the dialog's add button and idles, then returns the input layout so
     * the caller can read the error it shows.
     */
    private TextInputLayout nameCheckpoint(AlertDialog dialog, String name) {
        ((TextInputEditText) dialog.findViewById(R.id.new_checkpoint_edit_text)).setText(name);
        dialog.findViewById(R.id.new_checkpoint_add_button).performClick();
        idle();
        return dialog.findViewById(R.id.new_checkpoint_input);
    }

    @Test
    public void chainIsBuiltAtTheCentreNamedUndoneAndFinished() {
        List<Chain> finished = new ArrayList<>();
        model.getChainEditEvent().observeForever(c -> { if (c != null) finished.add((Chain) c); });
        moveTo(10.0, 20.0);
        // Starting chain mode at 10.0 N 20.0 E already adds a first point, which is why undo is
        // enabled at once.
        binding.togglePolylineButton.performClick();
        idle();
        assertEquals(Boolean.TRUE, model.getChainMode().getValue());
        assertTrue(binding.undoButton.isEnabled());
        moveTo(10.0, 20.01);
        binding.addFab.performClick();
        moveTo(10.01, 20.01);

        // The long click opens the naming dialog for a point at the centre, 10.01 N 20.01 E.
        binding.newCheckpointButton.performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A semicolon is refused, then 21 characters are over the length limit.
        TextInputLayout input = nameCheckpoint(dialog, "a;b");
        assertEquals(fragment.getString(R.string.checkpoint_invalid_error), input.getError().toString());
        input = nameCheckpoint(dialog, "x".repeat(21));
        assertEquals(fragment.getString(R.string.checkpoint_name_too_long_error), input.getError().toString());
        TextInputEditText text = dialog.findViewById(R.id.new_checkpoint_edit_text);
        // Editing the text clears the shown error before anything is submitted.
        text.setText("x".repeat(20));
        text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        assertEquals(null, input.getError());
        // Surrounding spaces are trimmed, so the marker is titled Hill; a valid name closes the
        // dialog.
        nameCheckpoint(dialog, "  Hill ");
        assertTrue(!dialog.isShowing());
        assertTrue(binding.clearButton.isEnabled());

        Marker hill = marker("Hill");
        assertNotNull(hill);
        assertEquals(new LatLng(10.01, 20.01), hill.getPosition());
        // The draft is the last polyline drawn.
        Polyline draft = map.getPolylines().get(map.getPolylines().size() - 1);
        assertEquals(4, draft.getPoints().size()); // three points and the dashed end at the centre
        moveTo(10.02, 20.02);
        // The dashed end follows the camera, so after the move its fourth point is the new centre.
        assertEquals(new LatLng(10.02, 20.02), draft.getPoints().get(3));

        // Undo removes the last point, Hill, together with its marker.
        binding.undoButton.performClick();
        idle();
        assertEquals(null, marker("Hill"));
        // Clear ends the chain: the two remaining points go to the editor as one chain, chain mode
        // turns off and the draft line is removed.
        binding.clearButton.performClick();
        idle();
        assertEquals(1, finished.size());
        assertEquals(2, finished.get(0).getNodes().size());
        assertEquals(Boolean.FALSE, model.getChainMode().getValue());
        assertTrue(map.getPolylines().isEmpty()); // no draft left

        // The next chain holds only its own points.
        moveTo(11.0, 21.0);
        binding.togglePolylineButton.performClick();
        moveTo(11.0, 21.01);
        binding.addFab.performClick();
        binding.clearButton.performClick();
        idle();
        // Only 11.0, 21.0 from the toggle and 11.0, 21.01 from the add button are present, so
        // nothing from the first chain was carried over.
        List<ChainNode> second = finished.get(1).getNodes();
        assertEquals(2, second.size());
        assertEquals(new LatLng(11.0, 21.0), second.get(0).getLatLng());
        assertEquals(new LatLng(11.0, 21.01), second.get(1).getLatLng());
    }

    @Test
    public void mapTypeChoiceIsSetAndKept() {
        // 4, 2 and 1 are GoogleMap's hybrid, satellite and normal types; the page starts on hybrid
        // with the matching button checked.
        assertEquals(4, map.getMapType());
        assertEquals(R.id.map_hybrid_type, binding.mapTypeGroup.getCheckedButtonId());
        binding.layersButton.performClick();
        assertEquals(View.VISIBLE, binding.mapTypeGroup.getVisibility());
        binding.satelliteTypeButton.performClick();
        // Each choice goes both to the map and to the view model, which keeps it.
        assertEquals(2, map.getMapType());
        assertEquals(2, model.getMapType());
        binding.normalTypeButton.performClick();
        assertEquals(1, map.getMapType());
        assertEquals(1, model.getMapType());
    }

    /**
     * Feeds one GPS reading with 12 m accuracy and current timestamps through the shadow
     * LocationManager, then idles a second so updates and camera moves finish.
     */
    private static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(12f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void locationReadingDrawsTheLocationAndTheMeasurement() {
        // The reading at 0, 0 sets the location and, as the first one, the camera target.
        fix(0.0, 0.0);
        assertEquals(new LatLng(0.0, 0.0), map.getCameraPosition().target); // the first fix is shown
        moveTo(0.0, 0.01);

        assertEquals(1, map.getCircles().size());
        // The accuracy circle takes the reading's 12 m as its radius.
        assertEquals(12.0, map.getCircles().get(0).getRadius(), 1e-9);
        assertEquals(2, map.getMarkers().size()); // location dot and heading arrow
        // Measured from the location at 0, 0 to the centre at 0, 0.01: a hundredth of a degree of
        // longitude at the equator is about 1.11 km, due east at 90 degrees.
        assertEquals("1.11 km", binding.distanceText.getText().toString());
        assertEquals("90.0°", binding.bearingText.getText().toString());
        assertTrue(binding.coordinateText.getText().length() > 0);

        // After a drag, Me follows again: each later fix moves the camera, and Follow while following
        // turns heading mode on, which stays on until the next drag.
        map.performGesture(new CameraPosition(new LatLng(1.0, 1.0), 12f, 0f, 0f));
        binding.myLocationButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(0.0027, 0.0);
        // The camera lands on the reading at 0.0027 N, so following resumed after the Me click.
        assertEquals(0.0027, map.getCameraPosition().target.latitude, 1e-9);
        binding.resetButton.performClick();
        fix(0.0054, 0.0);
        assertEquals(0.0054, map.getCameraPosition().target.latitude, 1e-9);
        // isHeadingMode reads the mode from the presenter.
        assertTrue(MapController.isHeadingMode(CheckpointMapFragment.presenterOf(fragment)));
        // Zoomed out below 10 in heading mode, the map keeps that zoom as the compass turns it.
        for (int i = 0; i < 3; i++) binding.zoomOutButton.performClick();
        // The rotation Triple turns the map, so the bearing leaves 0 while the zoom of 9 is kept.
        CheckpointMapFragment.handleRotationChanged(fragment, new Triple<>(1f, 0f, 0f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(9f, map.getCameraPosition().zoom, 0f);
        assertNotEquals(0f, map.getCameraPosition().bearing);
        map.performGesture(new CameraPosition(new LatLng(1.0, 1.0), 12f, 0f, 0f));
        fix(0.0081, 0.0);
        // After this drag the next reading leaves the camera at 1.0, 1.0 and heading mode reads
        // false.
        assertEquals(new LatLng(1.0, 1.0), map.getCameraPosition().target);
        assertFalse(MapController.isHeadingMode(CheckpointMapFragment.presenterOf(fragment)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noVisibleControlCoversAnotherOnTheDefaultScreen() {
        // A turned map, chain mode and a selected new pin show every control; then Layers opens the
        // map types in the zoom column's place.
        map.performGesture(new CameraPosition(new LatLng(1.0, 2.0), 12f, 0f, 45f));
        binding.togglePolylineButton.performClick();
        binding.actionContainer.performClick();
        // Round one checks the default layout; the Layers click at its end opens the map types for
        // round two, and the click after round two is not checked.
        for (int round = 0; round < 2; round++) {
            idle();
            ViewGroup page = binding.getRoot();
            List<View> shown = new ArrayList<>();
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                // Only direct children of the page root are compared; the map itself and the
                // crosshair are left out.
                if (child.getVisibility() == View.VISIBLE && child != binding.mapView && child.getId() != R.id.map_crosshair) {
                    shown.add(child);
                }
            }
            // The count stays eight in both rounds, so another control hides when the map types
            // appear.
            assertEquals(8, shown.size());
            assertEquals(round == 1, shown.contains(binding.mapTypeGroup));
            for (View a : shown) {
                for (View b : shown) {
                    Rect ra = new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom());
                    // Rect.intersects needs a real overlap, so views that only share an edge pass;
                    // the bounds are relative to the one shared parent.
                    assertTrue(a == b || !Rect.intersects(ra, new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom())));
                }
            }
            binding.layersButton.performClick();
        }
    }
}
