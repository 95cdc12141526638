/*
 * Hosts a Google MapView and drives it through a MapController that is created in onMapReady,
 * connecting MainViewModel LiveData (pins, chains, location, orientation, chain mode, polyline
 * state and so on) to map drawing and to the overlay panels. Static methods that take the fragment
 * as an argument handle camera, polyline and polygon events, view-model updates and button clicks,
 * and they reach its private state directly. The compass, checkpoint infobar, live-measurement
 * panel and polyline controls each show and hide with a 200 ms circular reveal, guarded by a
 * boolean flag so that a repeated request does nothing. presenter stays null until the map is
 * ready, so each controller call checks it and is skipped before then. The MapView gets its
 * lifecycle calls from the fragment's own lifecycle hooks.
 */
package app.map.markers;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.chain.info.CoordinateInputDialog;
import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;
import app.location.ReadingObserver;
import app.ruler.CheckpointMapBinding;
import geo.GeoUtils;
import app.pins2.MainViewModel;
import app.pins2.R;
import measure.MeasurePoint;
import measure.PolylineState;
import settings.DistanceUnit;
import settings.StatusMessage;
import startup.StartupTask;
import app.style.ChainColors;
import app.style.ColorAnimator;
import util.NumberFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * onCreateView passes this fragment to getMapAsync, so onMapReady runs once the map exists, and
 * only then is the controller built.
 */
public final class CheckpointMapFragment extends BaseFragment implements OnMapReadyCallback {

    public static final CheckpointMapFragmentCompanion Companion = new CheckpointMapFragmentCompanion(null);
    /**
     * These styles are shared by all instances and are built on first access through getPinStyle
     * and getLineStyle.
     */
    private static final Lazy pinStyle = LazyKt.lazy(PinStyleFactory.INSTANCE);
    private static final Lazy lineStyle = LazyKt.lazy(LineStyleFactory.INSTANCE);
    /**
     * Resolved on first use; rotateCompass reads its intrinsic size to find the pivot at the image
     * centre.
     */
    private final Lazy compassImageDrawable;
    /**
     * Each of these four flags holds the state its panel was last sent to, so the animate methods
     * return at once on a repeat request; the setters near the end of the class let other classes
     * of this package change them.
     */
    private boolean compassShown;
    private boolean infobarShown;
    private boolean measurementShown;
    private boolean polylineControlsShown;
    /**
     * Set up in onCreateView for US-locale numbers with exactly one fraction digit.
     */
    private NumberFormat numberFormat;
    private CheckpointMapBinding binding;
    /**
     * Null until onMapReady, which is why every use below is null-checked.
     */
    private MapController presenter;
    private final Lazy startupTask;
    /**
     * Ensures startupTask runs only once, until setLoadingStarted resets it.
     */
    private boolean loadingStarted;
    private final Lazy viewModel;
    /**
     * Index into ChainColors.colors(). It starts at 2, is replaced by the selected pin's colour in
     * onCreateView, and is updated by selectColor; it must stay within that array's bounds.
     */
    private int colorIndex;

    public CheckpointMapFragment() {
        super();
        // The view model is resolved on the first getViewModel call, not here.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1)
        );
        StatusMessage.Companion.fromIndex(0);
        DistanceUnit.Companion.fromIndex(0);
        this.colorIndex = 2;
        // Both lazies run their initializers on first getValue, so building the fragment does no
        // drawable or task work.
        this.compassImageDrawable = LazyKt.lazy(new LazyInitializer(this, 1));
        this.startupTask = LazyKt.lazy(new LazyInitializer(this, 0));
    }

    private Drawable getCompassDrawable() {
        Object compassImageDrawableValue = compassImageDrawable.getValue();
        return (Drawable) compassImageDrawableValue;
    }

    private MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        // The controller is created before any observer is registered, because the handlers the
        // observers reach all look up presenter.
        this.presenter = new MapController(this, mMap);
        int mapTypeValue = getViewModel().getMapType();
        MapController mapController = this.presenter;
        if (mapController != null) {
            mapController.setMapType(mapTypeValue);
        }
        MaterialButtonToggleGroup mapTypeGroup = this.getBinding().mapTypeGroup;
        int mapResId;
        // Maps the stored map type to its toggle: 1 to normal, 2 to satellite, 4 to hybrid. Any
        // other value, such as 3, checks the normal button while the map itself keeps that type.
        switch (mapTypeValue) {
            case 1:
                mapResId = R.id.map_normal_type;
                break;
            case 2:
                mapResId = R.id.map_satellite_type;
                break;
            default:
                if (mapTypeValue == 4) {
                    mapResId = R.id.map_hybrid_type;
                } else {
                    mapResId = R.id.map_normal_type;
                }
        }

        mapTypeGroup.check(mapResId);
        // These observers are tied to the view lifecycle owner, so they detach when the view is
        // destroyed.
        getViewModel().getSelectedPin().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        getViewModel().getSelectedChain().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        getViewModel().getPendingLocation().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 2));
        // With location permission the reset button is enabled and an extra LocationObserver is
        // registered. The LiveDataObserver on the same LiveData below is registered either way.
        if (getViewModel().hasLocationPermission()) {
            this.getBinding().resetButton.setEnabled(true);
            getViewModel().getLocation().observe(getViewLifecycleOwner(), new LocationObserver(this));
        }

        getViewModel().getLocation().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 3));
        getViewModel().getChainBuilder().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 4));
        getViewModel().getOrientation().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 5));
        getViewModel().getChainMode().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 6));
        getViewModel().getBuildingChain().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 7));
        getViewModel().getAllChains().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 8));
        getViewModel().getAllPins().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 9));
        // Called once at start-up so the route reaches the current position before any camera
        // move.
        MapController routeController = this.presenter;
        if (routeController != null) {
            routeController.extendRouteToCurrent();
        }

        // Fills the coordinate and distance readouts for the camera's starting target.
        refreshDistanceText(this, null, null, 3);
        MapController styleController = this.presenter;
        if (styleController != null) {
            // Hands over the latest location reading; LiveData.getValue is null if nothing has
            // been posted yet.
            styleController.showLocation(
                    (ReadingObserver) getViewModel().getLocation().getValue()
            );
        }

    }

    /**
     * Fills the infobar for one chain node: title, icon, colour and click target. It then reveals
     * the bar, focuses the node on the map and selects the chain's colour.
     */
    private void showCheckpointInfo(ChainNode node) {
        String chainName;
        // A node with no name shows just its chain's name. A named node uses the route_checkpoint
        // format; for example, chain "Ridge" and node "B" give route_checkpoint("Ridge", "B"). In
        // both cases a missing chain name becomes the unnamed string.
        boolean nameEmpty = node.getName().length() == 0;
        if (nameEmpty) {
            Chain chain = node.getChain();
            if (chain != null) {
                chainName = chain.getName();
            } else {
                chainName = null;
            }

            if (chainName == null) {
                chainName = this.getString(R.string.unnamed);
            }
        } else {
            Resources resources = this.getResources();
            Object[] formatArgs = new Object[2];
            Chain chain = node.getChain();
            String routeName;
            if (chain != null) {
                routeName = chain.getName();
            } else {
                routeName = null;
            }

            if (routeName == null) {
                routeName = this.getString(R.string.unnamed);
            }

            formatArgs[0] = routeName;
            formatArgs[1] = node.getName();
            chainName = resources.getString(
                    R.string.route_checkpoint,
                    formatArgs
            );
        }

        // A cyclical chain shows checkpointIcon and a non-cyclical one shows alternateIcon;
        // exactly one of the two is visible. A node without a chain leaves both icons as they were
        // and makes the bar unclickable.
        if (node.getChain() != null) {
            Chain chain = node.getChain();
            if (chain.isCyclical()) {
                this.getBinding().checkpointIcon.setVisibility(View.VISIBLE);
                this.getBinding().alternateIcon.setVisibility(View.INVISIBLE);
            } else {
                this.getBinding().checkpointIcon.setVisibility(View.INVISIBLE);
                this.getBinding().alternateIcon.setVisibility(View.VISIBLE);
            }

            this.getBinding().mapCheckpointInfobar.setOnClickListener(new ClickHandler(this, node));
        } else {
            this.getBinding().mapCheckpointInfobar.setClickable(false);
        }

        Chain titleChain = node.getChain();
        // The chain's colour index tints the title. A node without a chain passes null, which
        // updateTitle turns into black.
        this.updateTitle(
                chainName,
                titleChain != null ? Integer.valueOf(titleChain.getColor()) : null
        );
        this.animateInfobar(true);
        Chain nodeChain = node.getChain();
        MapController mapController = this.presenter;
        if (mapController != null) {
            mapController.focusNode(node);
        }

        Integer chainColor = null;
        if (nodeChain != null) {
            chainColor = nodeChain.getColor();
        }

        // Falls back to the current colorIndex when the node has no chain, so the tint stays
        // unchanged.
        this.selectColor(chainColor == null ? this.colorIndex : chainColor.intValue());
    }

    @SuppressLint("SetTextI18n")
    private void updateDistanceLabels(Double latitude, Double longitude) {
        MeasurePoint origin = (MeasurePoint) this.getViewModel().getLocation().getValue();
        // Without a location reading there is no origin, so the labels keep their old text.
        if (origin == null) {
            return;
        }
        if (latitude == null || longitude == null) {
            MapController mapController = this.presenter;
            if (mapController == null) {
                return;
            }

            // Replaces both coordinates, even when only one of them was null.
            LatLng target = mapController.getCurrentTarget();
            latitude = target.latitude;
            longitude = target.longitude;
        }

        LatLng originLatLng = new LatLng(
                origin.getLatitude(),
                origin.getLongitude()
        );
        LatLng targetLatLng = new LatLng(
                latitude,
                longitude
        );
        double distance = GeoUtils.distance(
                originLatLng,
                targetLatLng
        );
        double heading = GeoUtils.bearing(
                originLatLng,
                targetLatLng
        );
        // Brings a negative heading into 0 to 360; for example, -90 becomes 270. The next step
        // converts it to radians for formatBearing: 270 / 180 * PI is about 4.71.
        if (heading < 0.0) {
            heading += (double) 360;
        }

        this.getBinding().distanceText.setText(NumberFormatter.format(distance));
        this.getBinding().bearingText.setText(this.getViewModel().formatBearing(
                (float) (heading / 180 * Math.PI),
                false
        ));
    }

    /**
     * Reads the map's current target and writes its formatted coordinate to coordinateText, then
     * updates the distance and bearing for that same point. Before the map is ready nothing
     * changes.
     */
    static void refreshDistanceText(CheckpointMapFragment fragment, Double latitude, Double longitude, int mask) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            LatLng target = mapController.getCurrentTarget();
            double targetLatitude = target.latitude;
            double targetLongitude = target.longitude;
            fragment.getBinding().coordinateText.setText(MainViewModel.formatCoordinate$default(
                    fragment.getViewModel(),
                    targetLatitude,
                    targetLongitude,
                    null,
                    4
            ));
            fragment.updateDistanceLabels(targetLatitude, targetLongitude);
        }
    }

    /**
     * Sets the scrolling title and its colour. The title's view tag stores the colour last applied
     * directly, so later calls can animate away from it.
     */
    private void updateTitle(String title, Integer chainColorIndex) {
        this.getBinding().checkpointTitle.setText(title);
        // Selecting the TextView is what lets a marquee title scroll.
        this.getBinding().checkpointTitle.setSelected(true);

        // A colour index is looked up in ChainColors and resolved through ContextCompat; null
        // resolves black.
        int color = ContextCompat.getColor(
                this.requireContext(),
                chainColorIndex != null
                        ? ChainColors.colors()[chainColorIndex.intValue()].intValue()
                        : android.R.color.black
        );
        Integer previousColor = (Integer) this.getBinding().checkpointTitle.getTag();
        // The first call has no stored colour, so text, stroke and both icon tints are set at once
        // and the colour is saved in the tag.
        if (previousColor == null) {
            this.getBinding().checkpointTitle.setTag(Integer.valueOf(color));
            this.getBinding().checkpointTitle.setTextColor(color);
            ColorStateList colorList = ColorStateList.valueOf(color);
            this.getBinding().mapCheckpointInfobar.setStrokeColor(colorList);
            this.getBinding().checkpointIcon.setImageTintList(colorList);
            this.getBinding().alternateIcon.setImageTintList(colorList);
        } else {
            // Later calls set the stroke colour at once and run a 150 ms ColorAnimator from the
            // stored colour to the new one, handing each value to ColorUpdateCallback(this, 7).
            this.getBinding().mapCheckpointInfobar.setStrokeColor(ColorStateList.valueOf(color));
            ColorAnimator.animateColor(
                    previousColor,
                    color,
                    150L,
                    new ColorUpdateCallback(this, 7)
            );
        }
    }

    /**
     * Shows the status message's string in statusText, then refreshes the coordinate and distance
     * readouts.
     */
    public static void showTitle(CheckpointMapFragment fragment, StatusMessage status) {
        fragment.getBinding().statusText.setText(fragment.getResources().getString(status.getResId()));
        refreshDistanceText(fragment, null, null, 3);
    }

    /**
     * Runs when the camera changes: refreshes the readouts, shows or hides the compass, and
     * extends the route to the current position.
     */
    public static final void refreshCompass(CheckpointMapFragment fragment) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            refreshDistanceText(fragment, null, null, 3);
            float bearing = mapController.getBearing();
            float tilt = mapController.getTilt();
            // The compass hides only for a north-up, flat camera. For example, bearing 45 with
            // tilt 0 shows it rotated by -45 degrees.
            if (bearing == 0.0F && tilt == 0.0F) {
                fragment.animateCompass(false);
            } else {
                fragment.animateCompass(true);
                fragment.rotateCompass(bearing, tilt);
            }

            mapController.extendRouteToCurrent();
        }
    }

    /**
     * Circular reveal from the compass centre over 200 ms. The flag check makes repeated calls
     * with the same value do nothing.
     */
    private void animateCompass(boolean visible) {
        if (this.compassShown != visible) {
            FrameLayout compassLayout = this.getBinding().mapCompass;
            int cx = compassLayout.getWidth() / 2;
            int cy = compassLayout.getHeight() / 2;
            // Half the diagonal, so the circle covers the corners; a 48x48 view gives cx = cy = 24
            // and a radius of about 33.9.
            float radius = (float) Math.hypot((float) cx, (float) cy);
            Animator animator;
            if (visible) {
                try {
                    // The view is made visible after the animator is created and before it starts,
                    // so the reveal begins from a zero radius.
                    animator = ViewAnimationUtils.createCircularReveal(compassLayout, cx, cy, 0.0f, radius);
                    compassLayout.setVisibility(View.VISIBLE);
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    compassLayout.setVisibility(View.VISIBLE);
                } finally {
                    // Runs whether or not the animation could start, so the flag always matches
                    // the request.
                    this.compassShown = true;
                }

            } else {
                try {
                    // Shrinks from full radius to zero. Hiding is left to HideAnimatorListener;
                    // only the fallback below changes visibility and the flag here.
                    animator = ViewAnimationUtils.createCircularReveal(compassLayout, cx, cy, radius, 0.0f);
                    animator.addListener(new HideAnimatorListener(compassLayout, this));
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    compassLayout.setVisibility(View.INVISIBLE);
                    this.compassShown = false;
                }

            }
        }
    }

    /**
     * The first argument is the camera bearing and the second the tilt, as refreshCompass passes
     * them, both in degrees.
     */
    private void rotateCompass(float rotation, float bearing) {
        Matrix matrix = new Matrix();
        // Rotates the opposite way to the camera, so the needle keeps pointing north, pivoting on
        // the image centre.
        matrix.postRotate(-rotation, (float) this.getCompassDrawable().getIntrinsicWidth() / (float) 2, (float) this.getCompassDrawable().getIntrinsicHeight() / (float) 2);
        // Flattens the image vertically by the cosine of the tilt to fake perspective; a tilt of
        // 60 degrees halves its height, and 0 leaves it unchanged.
        matrix.postScale(1.0f, (float) Math.cos(bearing / 180 * (float) Math.PI), (float) this.getCompassDrawable().getIntrinsicWidth() / (float) 2, (float) this.getCompassDrawable().getIntrinsicHeight() / (float) 2);
        this.getBinding().compassImage.setImageMatrix(matrix);
    }

    /**
     * Same pattern as animateCompass, but the reveal starts at the top centre of the bar.
     */
    private void animateInfobar(boolean visible) {
        if (this.infobarShown != visible) {
            MaterialCardView checkpointInfobar = this.getBinding().mapCheckpointInfobar;
            int cx = checkpointInfobar.getWidth() / 2;
            int cy = 0;
            // The radius runs from the top centre to a bottom corner; a 300x80 bar gives
            // hypot(150, 80) = 170.
            float radius = (float) Math.hypot((float) cx, (float) checkpointInfobar.getHeight());
            Animator animator;
            if (visible) {
                try {
                    animator = ViewAnimationUtils.createCircularReveal(checkpointInfobar, cx, cy, 0.0f, radius);
                    checkpointInfobar.setVisibility(View.VISIBLE);
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    checkpointInfobar.setVisibility(View.VISIBLE);
                } finally {
                    this.infobarShown = true;
                }

            } else {
                try {
                    animator = ViewAnimationUtils.createCircularReveal(checkpointInfobar, cx, cy, radius, 0.0f);
                    // AnimatorEndListener with 1 handles the infobar when the shrink ends; 0 is
                    // used for the polyline controls.
                    animator.addListener(new AnimatorEndListener(checkpointInfobar, this, 1));
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    checkpointInfobar.setVisibility(View.INVISIBLE);
                    this.infobarShown = false;
                }

            }
        }
    }

    /**
     * Animates the action container's tint from its current tint list to the given colour over 150
     * ms; null does nothing.
     */
    private void animateBackgroundTint(Integer color) {
        if (color != null) {
            ColorStateList backgroundTintList = this.getBinding().actionContainer.getBackgroundTintList();
            ColorAnimator.animateTint(backgroundTintList, color, 150L, new ColorUpdateCallback(this, 6));
        }
    }


    /**
     * Shows or hides the live-measurement panel with the same reveal pattern.
     */
    private void setMeasurementVisible(boolean visible) {
        if (this.measurementShown != visible) {
            // Showing needs location permission, because the panel measures from the current
            // position; hiding is always allowed. A refused show leaves the flag unchanged.
            if (!visible || getViewModel().hasLocationPermission()) {
                LinearLayout measurementLayout = this.getBinding().mapLiveMeasurement;
                int cx = measurementLayout.getWidth() / 2;
                int cy = measurementLayout.getHeight() / 2;
                float radius = (float) Math.hypot((float) cx, (float) cy);
                Animator animator;
                if (visible) {
                    try {
                        animator = ViewAnimationUtils.createCircularReveal(measurementLayout, cx, cy, 0.0f, radius);
                        measurementLayout.setVisibility(View.VISIBLE);
                        animator.setDuration(200L);
                        animator.start();
                    } catch (Exception e) {
                        measurementLayout.setVisibility(View.VISIBLE);
                    } finally {
                        this.measurementShown = true;
                    }

                } else {
                    try {
                        animator = ViewAnimationUtils.createCircularReveal(measurementLayout, cx, cy, radius, 0.0f);
                        animator.addListener(new HideAnimatorListener(measurementLayout, this));
                        animator.setDuration(200L);
                        animator.start();
                    } catch (Exception e) {
                        measurementLayout.setVisibility(View.INVISIBLE);
                        this.measurementShown = false;
                    }

                }
            }
        }
    }

    /**
     * Builds a new pin at the map centre in the current colour and makes it the selected pin, for
     * the selected-pin observer to act on. It returns true in every case, and before the map is
     * ready it creates nothing.
     */
    private boolean addCenterCheckpoint() {
        MapController mapController = this.presenter;
        if (mapController == null) {
            return true;
        } else {
            LatLng target = mapController.getCurrentTarget();
            // Passing each coordinate through its decimal string and back gives the same double.
            double lat = Double.parseDouble(String.valueOf(target.latitude));
            double lng = Double.parseDouble(String.valueOf(target.longitude));
            // The new pin has an empty name.
            Pin newPin = new Pin(
                    "",
                    lat,
                    lng,
                    this.colorIndex,
                    0L,
                    null,
                    null,
                    112
            );
            this.getViewModel().setSelectedPin(newPin);
            return true;
        }
    }

    // Adds a checkpoint at the map centre; bit 0 of the mask selects the empty default name.
    static void addCheckpointAtCenter(CheckpointMapFragment fragment, String name, int mask) {
        // The name argument is not read: the point is named either "" or null.
        String checkpointName = (mask & 1) != 0 ? "" : null;
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            LatLng target = mapController.getCurrentTarget();
            // Before the map is ready no point is added.
            fragment.getViewModel().addChainPoint(target, checkpointName);
        }
    }

    /**
     * Hides the infobar and passes the flag to followLocation; applyDrawingEnabled below does the
     * same for other classes.
     */
    private void setDrawingEnabled(boolean enabled) {
        this.animateInfobar(false);
        MapController mapController = this.presenter;
        if (mapController != null) {
            mapController.followLocation(enabled);
        }
    }

    /**
     * Hides the add button, disables the chain editing buttons and hides the polyline controls.
     * handleUndoEnabled reverses all of this except clearButton, which handlePolylineChanged
     * controls.
     */
    private void disableControls() {
        this.getBinding().addFab.hide();
        this.getBinding().undoButton.setEnabled(false);
        this.getBinding().newCheckpointButton.setEnabled(false);
        this.getBinding().clearButton.setEnabled(false);
        this.animatePolylineControls(false);
    }

    private void animatePolylineControls(boolean enabled) {
        if (this.polylineControlsShown != enabled) {
            MaterialCardView polylineControlsCard = this.getBinding().mapPolylineControlsCardView;
            int cx = polylineControlsCard.getWidth() / 2;
            // The reveal starts at the bottom centre of the card, and the radius reaches its top
            // corners.
            int cy = polylineControlsCard.getHeight();
            float radius = (float) Math.hypot((float) cx, (float) cy);
            Animator animator;
            if (enabled) {
                try {
                    animator = ViewAnimationUtils.createCircularReveal(polylineControlsCard, cx, cy, 0.0f, radius);
                    polylineControlsCard.setVisibility(View.VISIBLE);
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    polylineControlsCard.setVisibility(View.VISIBLE);
                } finally {
                    this.polylineControlsShown = true;
                }

            } else {
                try {
                    animator = ViewAnimationUtils.createCircularReveal(polylineControlsCard, cx, cy, radius, 0.0f);
                    animator.addListener(new AnimatorEndListener(polylineControlsCard, this, 0));
                    animator.setDuration(200L);
                    animator.start();
                } catch (Exception e) {
                    polylineControlsCard.setVisibility(View.INVISIBLE);
                    this.polylineControlsShown = false;
                }

            }
        }
    }

    /**
     * Runs the lazily built StartupTask at most once, until loadingStarted is reset through
     * setLoadingStarted.
     */
    private void startLocationUpdates() {
        if (!this.loadingStarted) {
            this.loadingStarted = true;
            ((StartupTask) this.startupTask.getValue()).run();
        }

    }

    /**
     * Opens a dialog for naming a new checkpoint at the map centre.
     */
    private void showNewCheckpointDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this.requireActivity())
                .setView(R.layout.dialog_new_checkpoint).create();
        // The lookups below come after show(), because the dialog's content views exist only once
        // it has been shown.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded layout show without the default dialog frame
            // behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextInputLayout inputLayout = (TextInputLayout) dialog.findViewById(R.id.new_checkpoint_input);
        TextInputEditText editText = (TextInputEditText) dialog.findViewById(R.id.new_checkpoint_edit_text);
        // The edit text and its layout go to both the key listener and the add-button listener,
        // which can report errors through the layout.
        editText.setOnKeyListener(
                new ErrorClearingKeyListener(
                        editText,
                        inputLayout,
                        0
                )
        );
        ((Button) dialog.findViewById(R.id.new_checkpoint_add_button)).setOnClickListener(
                new DialogClickListener(
                        editText,
                        inputLayout,
                        this,
                        dialog
                )
        );
    }

    /**
     * Shows the measurement panel (if permission allows), stores the index and tints the action
     * container. The index must be valid for ChainColors.colors().
     */
    private void selectColor(int color) {
        this.setMeasurementVisible(true);
        this.colorIndex = color;
        this.animateBackgroundTint(
                ContextCompat.getColor(
                        this.requireContext(),
                        ChainColors.colors()[color]
                )
        );
    }

    /**
     * Inflates the layout, starts loading the map, and attaches every click, long-click and
     * observer handler to the new binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CheckpointMapBinding inflatedBinding = CheckpointMapBinding.inflate(inflater, container, false);
        this.binding = inflatedBinding;
        MapView mapView = inflatedBinding.mapView;
        // MapView needs onCreate before getMapAsync; the map then loads and calls onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Registered here rather than in onMapReady, so it runs even before the map is ready.
        getViewModel().getBuildingChain()
                .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 10));

        this.getBinding().actionContainer.setOnClickListener(
                new ViewClickListener(this, 4)
        );
        this.getBinding().layersButton.setOnClickListener(
                new ViewClickListener(this, 6)
        );
        this.getBinding().hybridTypeButton.setOnClickListener(
                new ViewClickListener(this, 7)
        );

        Button resetButton = this.getBinding().resetButton;
        resetButton.setOnClickListener(
                new ViewClickListener(this, 8)
        );
        resetButton.setOnLongClickListener(new LongClickListener(this, 2));
        // The selected pin's colour becomes the starting colour before the first tint is applied
        // below.
        Pin selectedPin = (Pin) this.getViewModel().getSelectedPin().getValue();
        if (selectedPin != null) {
            this.colorIndex = selectedPin.getColor();
        }

        this.animateBackgroundTint(
                Integer.valueOf(
                        ContextCompat.getColor(
                                this.requireContext(),
                                ChainColors.colors()[this.colorIndex]
                        )
                )
        );
        this.getBinding().myLocationButton.setOnClickListener(
                new ViewClickListener(this, 9)
        );
        this.getBinding().togglePolylineButton.setOnClickListener(
                new ViewClickListener(this, 10)
        );
        Button newCheckpointButton = this.getBinding().newCheckpointButton;
        newCheckpointButton.setOnClickListener(
                new ButtonClickListener(this, newCheckpointButton, 1)
        );
        newCheckpointButton.setOnLongClickListener(
                new ItemLongClickListener(this, newCheckpointButton)
        );
        // Needed so performHapticFeedback calls on this button do anything.
        newCheckpointButton.setHapticFeedbackEnabled(true);
        FloatingActionButton addFab = this.getBinding().addFab;
        addFab.setOnClickListener(
                new ClickHandler(this, addFab)
        );
        addFab.setOnLongClickListener(
                new LongClickListener(this, 0)
        );
        Button undoButton = this.getBinding().undoButton;
        undoButton.setOnClickListener(
                new ButtonClickListener(this, undoButton, 0)
        );
        undoButton.setOnLongClickListener(
                new LongClickListener(this, 1)
        );
        this.getBinding().clearButton.setOnClickListener(
                new ViewClickListener(this, 0)
        );

        // In chain mode, with the chains guide already dismissed, the start-up task runs straight
        // away instead of waiting for the chain state to change.
        if (Boolean.TRUE.equals(this.getViewModel().getChainMode().getValue())
                && !this.getViewModel().isChainsGuideShown()) {
            this.startLocationUpdates();
        }

        this.getViewModel().getCoordinateSystem().observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 11));
        // Tapping the coordinate readout opens the coordinate input, prefilled with the map centre.
        this.getBinding().coordinateText.setOnClickListener(v -> {
            CoordinateInputDialog dialog = new CoordinateInputDialog();
            // Before the map is ready, the dialog opens without a location.
            if (this.presenter != null) {
                dialog.setLocation(this.presenter.getCurrentTarget());
            }
            dialog.show(this.getChildFragmentManager(), "coordinate_input");
        });
        this.getViewModel().getAngleUnit().observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 12));

        this.getBinding().measureButton.setOnClickListener(
                new ViewClickListener(this, 1)
        );
        this.getBinding().normalTypeButton.setOnClickListener(
                new ViewClickListener(this, 2)
        );
        this.getBinding().satelliteTypeButton.setOnClickListener(
                new ViewClickListener(this, 3)
        );

        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        this.numberFormat = numberInstance;
        // With one fraction digit fixed, 12.345 formats as "12.3" and 5 as "5.0".
        numberInstance.setMinimumFractionDigits(1);
        this.numberFormat.setMaximumFractionDigits(1);
        this.getBinding().mapCompass.setOnClickListener(
                new ViewClickListener(this, 5)
        );
        this.getBinding().zoomToAllButton.setOnClickListener(new ViewClickListener(this, 11));
        this.getBinding().zoomInButton.setOnClickListener(new ViewClickListener(this, 12));
        this.getBinding().zoomOutButton.setOnClickListener(new ViewClickListener(this, 13));

        // The binding root becomes the fragment's view.
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    /**
     * Each of these hooks passes the matching call on to the MapView, which needs them to load,
     * pause and release with the screen.
     */
    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        this.getBinding().mapView.onStart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        this.getBinding().mapView.onResume();
    }

    @Override
    public void onFragmentSaveInstanceState(Bundle outState) {
        // This forwards the map's camera and state into the saved bundle.
        this.getBinding().mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        this.getBinding().mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.getBinding().mapView.onLowMemory();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        this.getBinding().mapView.onStop();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        this.getBinding().mapView.onDestroy();
    }

    /**
     * Null before onCreateView runs, so callers must only use it once the view exists.
     */
    public CheckpointMapBinding getBinding() {
        return this.binding;
    }

    /**
     * TRUE starts the start-up task (unless the guide is showing), enables undo and
     * new-checkpoint, shows the add button and the polyline controls. FALSE disables them, and
     * null changes nothing.
     */
    public static void handleUndoEnabled(CheckpointMapFragment fragment, Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            if (!fragment.getViewModel().isChainsGuideShown()) {
                fragment.startLocationUpdates();
            }

            fragment.getBinding().undoButton.setEnabled(true);
            fragment.getBinding().newCheckpointButton.setEnabled(true);
            fragment.getBinding().addFab.show();
            fragment.animatePolylineControls(true);
        } else if (Boolean.FALSE.equals(enabled)) {
            fragment.disableControls();
        }

    }

    /**
     * Redraws all pins and hides the infobar, since any selection it showed may be gone from the
     * new list.
     */
    public static void handleAllPins(CheckpointMapFragment fragment, List allPins) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.placePins(allPins);
        }

        fragment.animateInfobar(false);
    }

    /**
     * Redraws every chain's route; like handleAllPins, it also hides the infobar.
     */
    public static void handleAllChains(CheckpointMapFragment fragment, List allChains) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.drawRoutes(allChains);
        }

        fragment.animateInfobar(false);
    }

    public static final void onCameraMoveStarted(CheckpointMapFragment fragment, int reason) {
        // A gesture also clears the follow target and hides the infobar. Every reason except the
        // app's own animation stops following, including a gesture.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            MapController mapController = fragment.presenter;
            if (mapController != null) {
                mapController.clearFollowingTarget();
            }

            fragment.animateInfobar(false);
        }

        // REASON_API_ANIMATION, used for moves from the map's built-in controls, also stops
        // following.
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            MapController mapController = fragment.presenter;
            if (mapController != null) {
                mapController.stopFollowing();
            }
        }

    }

    /**
     * A tap on a route line selects its chain by id; a line the controller doesn't know is
     * ignored.
     */
    public static final void onPolylineClick(CheckpointMapFragment fragment, Polyline line) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            Chain chain = mapController.getChainForPolyline(line);
            if (chain != null) {
                fragment.getViewModel().selectChainId(chain.getChainId());
            }
        }
    }

    /**
     * Same as onPolylineClick, for filled cyclical routes drawn as polygons.
     */
    public static final void onPolygonClick(CheckpointMapFragment fragment,
            Polygon shape) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            Chain chain = mapController.getChainForPolygon(shape);
            if (chain != null) {
                fragment.getViewModel().selectChainId(chain.getChainId());
            }
        }
    }

    /**
     * Moves the camera to target first, then turns following on, so following starts from the new
     * position.
     */
    public static void handleCameraTarget(CheckpointMapFragment fragment, LatLng target) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            MapController.moveCamera(
                    mapController,
                    target,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    126
            );
        }

        MapController followController = fragment.presenter;
        if (followController != null) {
            followController.startFollowing();
        }

    }

    public static void handleUndoPolyline(CheckpointMapFragment fragment, Boolean toUndoPolyline) {
        // Finishes the chain before leaving chain mode. The value is unboxed, so it must not be
        // null.
        if (toUndoPolyline) {
            fragment.getViewModel().finishChain();
            fragment.getViewModel().stopChainMode();
        }

    }

    public static void handleAddPinRequest(CheckpointMapFragment fragment, Boolean requested) {
        // The value is unboxed, so it must not be null; TRUE adds a pin at the map centre.
        if (requested) {
            fragment.addCenterCheckpoint();
        }

    }

    public static void handleRotationChanged(CheckpointMapFragment fragment, Triple rotation) {
        // Only the first component goes to the controller; the second and third are unboxed and
        // dropped.
        float azimuth = ((Number) rotation.getFirst()).floatValue();
        ((Number) rotation.getSecond()).floatValue();
        ((Number) rotation.getThird()).floatValue();
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.onSensorRotation(azimuth);
        }

    }

    public static void handleChainSelected(CheckpointMapFragment fragment, Chain chain) {
        // A cyclical chain is shown as a whole route with no infobar. A non-cyclical chain opens
        // the infobar on its first node, so it must have at least one node.
        if (chain.isCyclical()) {
            MapController mapController = fragment.presenter;
            if (mapController != null) {
                mapController.clearFollowingTarget();
            }
            fragment.animateInfobar(false);
            MapController focusController = fragment.presenter;
            if (focusController != null) {
                focusController.focusRoute(chain);
            }
        } else {
            fragment.showCheckpointInfo((ChainNode) chain.getNodes().get(0));
        }
    }

    /**
     * Focuses the pin, titles the infobar in the pin's colour with both icons hidden, binds the
     * bar's click to this pin, and selects the pin's colour.
     */
    public static void handlePinSelected(CheckpointMapFragment fragment, Pin pin) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.focusPin(pin);
        }
        fragment.updateTitle(pin.getName(), pin.getColor());
        fragment.getBinding().checkpointIcon.setVisibility(View.INVISIBLE);
        fragment.getBinding().alternateIcon.setVisibility(View.INVISIBLE);
        fragment.getBinding().mapCheckpointInfobar.setOnClickListener(new ClickHandler(fragment, pin));
        fragment.animateInfobar(true);
        fragment.selectColor(pin.getColor());
    }

    public static void handlePolylineChanged(CheckpointMapFragment fragment, PolylineState state) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.setRoute(state.getPoints(), state.getSegments());
        }
        // Clear needs at least two points. With one point clear is disabled but undo stays
        // enabled; with zero, all chain controls are disabled and the polyline card hides.
        fragment.getBinding().clearButton.setEnabled(state.getPointCount() >= 2);
        if (state.getPointCount() == 0) {
            fragment.disableControls();
        }
    }

    /**
     * Labels are updated before the controller moves the location marker. The same object is
     * passed as a ReadingObserver, so it must be one.
     */
    public static void handleMeasureOriginChanged(CheckpointMapFragment fragment, MeasurePoint origin) {
        fragment.updateDistanceLabels(null, null);
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.onLocationUpdate((ReadingObserver) origin);
        }
    }

    /**
     * Recomputes the labels from the current location and the map centre, using NumberFormatter.
     */
    public static void handleDistanceUnitChanged(CheckpointMapFragment fragment, DistanceUnit unit) {
        fragment.updateDistanceLabels(null, null);
    }

    /**
     * Validates the trimmed name. For example, "  North Gate  " becomes "North Gate" and is
     * accepted; "A,B" gets the invalid error; 21 characters get the too-long error. An empty name
     * passes both checks.
     */
    public static void onAddCheckpointClick(TextInputEditText editText, TextInputLayout inputLayout,
            CheckpointMapFragment fragment, AlertDialog dialog, View view) {
        Editable editable = editText.getText();
        if (editable != null) {
            CharSequence trimmed = StringsKt.trim(editable);
            if (trimmed != null) {
                int errorRes;
                // A semicolon or comma anywhere in the name is refused.
                if (new Regex("[;,]").containsMatchIn(trimmed)) {
                    errorRes = R.string.checkpoint_invalid_error;
                } else {
                    if (trimmed.length() <= 20) {
                        String name = trimmed.toString();
                        MapController mapController = fragment.presenter;
                        if (mapController != null) {
                            LatLng target = mapController.getCurrentTarget();
                            fragment.getViewModel().addChainPoint(target, name);
                        }
                        // After a valid name the dialog closes even if the map isn't ready; the
                        // point is then not added.
                        dialog.dismiss();
                        return;
                    }
                    errorRes = R.string.checkpoint_name_too_long_error;
                }
                // On an error the dialog stays open and shows the error under the field.
                inputLayout.setError(fragment.getString(errorRes));
            }
        }
    }

    /**
     * The checkpoint must belong to a chain; its chain's id becomes the selected chain.
     */
    public static void onCheckpointInfobarClick(CheckpointMapFragment fragment, ChainNode checkpoint, View view) {
        MainViewModel model = fragment.getViewModel();
        Chain chain = checkpoint.getChain();
        model.selectChainId(chain.getChainId());
    }

    public static void onPinInfobarClick(CheckpointMapFragment fragment, Pin pin, View view) {
        fragment.getViewModel().openPinEditor(pin);
    }

    /**
     * Removes the last chain point and gives a key tap, even when haptics are off in system
     * settings.
     */
    public static void onUndoClick(CheckpointMapFragment fragment, Button button, View view) {
        fragment.getViewModel().removeLastChainPoint();
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    /**
     * Opens the naming dialog; returning true consumes the long click, so no plain click follows.
     */
    public static boolean onNewCheckpointLongClick(CheckpointMapFragment fragment, Button button, View view) {
        fragment.showNewCheckpointDialog();
        button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return true;
    }

    /**
     * Clears the whole chain with a long press, while a short press removes only one point.
     */
    public static boolean onUndoLongClick(CheckpointMapFragment fragment, View view) {
        fragment.getViewModel().clearChain();
        return true;
    }

    public static boolean onAddLongClick(CheckpointMapFragment fragment, View view) {
        fragment.showNewCheckpointDialog();
        return true;
    }

    /**
     * Long press turns following on and hides the infobar; onStopFollowingClick turns it off.
     */
    public static boolean onFollowLongClick(CheckpointMapFragment fragment, View view) {
        fragment.setDrawingEnabled(true);
        return true;
    }

    public static void onStopFollowingClick(CheckpointMapFragment fragment, View view) {
        fragment.setDrawingEnabled(false);
    }

    public static void onAddPinClick(CheckpointMapFragment fragment, View view) {
        fragment.addCenterCheckpoint();
    }

    /**
     * Calls followLocation(false), the same call as onStopFollowingClick but without hiding the
     * infobar.
     */
    public static void onMoveToMyLocationClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.followLocation(false);
        }
    }

    public static void onZoomToAllClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.zoomToAll();
        }
    }

    public static void onResetBearingClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.resetBearing();
        }
    }

    /**
     * 1, 2 and 4 are the same values onMapReady maps to the normal, satellite and hybrid toggles.
     */
    public static void onNormalTypeClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.setMapType(1);
        }
    }

    public static void onSatelliteTypeClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.setMapType(2);
        }
    }

    public static void onHybridTypeClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.setMapType(4);
        }
    }

    /**
     * Adds a point in plain coordinates through addPoint, not through addChainPoint as the
     * checkpoint paths do.
     */
    public static void onAddPointClick(CheckpointMapFragment fragment, View view) {
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            LatLng target = mapController.getCurrentTarget();
            fragment.getViewModel().addPoint(target.latitude, target.longitude);
        }
    }

    public static void onMeasureClick(CheckpointMapFragment fragment, View view) {
        // Toggles from the current flag. A show request without location permission is refused, so
        // the panel can stay hidden.
        fragment.setMeasurementVisible(!fragment.measurementShown);
    }

    public static void onLayersClick(CheckpointMapFragment fragment, View view) {
        View group = fragment.getBinding().mapTypeGroup;
        // The group is treated as closed whenever it isn't VISIBLE, so GONE or INVISIBLE both open
        // it.
        boolean open = group.getVisibility() != View.VISIBLE;
        group.setVisibility(open ? View.VISIBLE : View.GONE);
        // The map types open in the zoom column's place, under the coordinate panel.
        ((View) fragment.getBinding().zoomInButton.getParent()).setVisibility(open ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws a drawable resource into an ARGB_8888 bitmap at its intrinsic size to use as a map
     * marker icon. A missing resource gives null. The drawable needs a positive intrinsic size,
     * because createBitmap rejects zero or negative sizes.
     */
    public static final BitmapDescriptor bitmapDescriptorFromResource(CheckpointMapFragment fragment, int resId) {
        Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), resId);
        BitmapDescriptor descriptor;
        if (drawable == null) {
            descriptor = null;
        } else {
            // Without bounds set, the drawable would draw nothing onto the canvas.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return descriptor;
    }

    // The compass ripple shows the heading mode's colour.
    public void setCompassRippleColor(int color) {
        // Only a RippleDrawable foreground changes; any other foreground is left alone.
        Drawable foreground = this.getBinding().mapCompass.getForeground();
        if (foreground instanceof RippleDrawable) {
            ((RippleDrawable) foreground).setColor(ColorStateList.valueOf(color));
        }
    }

    // Accessors for the listener and controller classes of this package.
    public static final void applyDrawingEnabled(CheckpointMapFragment fragment, boolean enabled) {
        fragment.animateInfobar(false);
        MapController mapController = fragment.presenter;
        if (mapController != null) {
            mapController.followLocation(enabled);
        }
    }

    /**
     * These setters change only the flags, not the views, so the next animate call decides from
     * the new value.
     */
    public static final void setInfobarShown(CheckpointMapFragment fragment, boolean shown) {
        fragment.infobarShown = shown;
    }

    public static final void setLoadingStarted(CheckpointMapFragment fragment, boolean started) {
        fragment.loadingStarted = started;
    }

    /**
     * Reads the field directly, so it is null before onCreateView.
     */
    public static final CheckpointMapBinding bindingOf(CheckpointMapFragment fragment) {
        return fragment.binding;
    }

    public static final Lazy getLineStyle() {
        return lineStyle;
    }

    public static final MapController presenterOf(CheckpointMapFragment fragment) {
        return fragment.presenter;
    }

    public static final void setPolylineControlsShown(CheckpointMapFragment fragment, boolean shown) {
        fragment.polylineControlsShown = shown;
    }

    public static final void setMeasurementShown(CheckpointMapFragment fragment, boolean shown) {
        fragment.measurementShown = shown;
    }

    public static final void applyCompassRotation(CheckpointMapFragment fragment, float rotation, float bearing) {
        fragment.rotateCompass(rotation, bearing);
    }

    public static final void applyMeasurementVisible(CheckpointMapFragment fragment, boolean visible) {
        fragment.setMeasurementVisible(visible);
    }

    public static final Lazy getPinStyle() {
        return pinStyle;
    }

    public static final void setCompassShown(CheckpointMapFragment fragment, boolean shown) {
        fragment.compassShown = shown;
    }

    /**
     * Resolves the view model lazily, the same as getViewModel.
     */
    public static final MainViewModel viewModelOf(CheckpointMapFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void applyCheckpointInfo(CheckpointMapFragment fragment, ChainNode node) {
        fragment.showCheckpointInfo(node);
    }

}
