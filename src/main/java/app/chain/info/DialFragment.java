/*
 * Draws a compass dial: a needle image rotated by bearing and squashed by pitch and roll, text
 * readouts for bearing, pitch, roll, accuracy, altitude and coordinates, a status line, and a pins
 * grid with one or two columns. onCreateView inflates the binding and subscribes four observers to
 * LiveData on the shared MainViewModel, tied to the view lifecycle. Every handler reads the
 * binding field, so it must run after onCreateView, because a null binding throws. The onAttach
 * overloads, getContext and generatedComponent wrap the host context for Hilt and inject the
 * fragment once.
 */
package app.chain.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.location.ReadingObserver;
import app.ruler.DialBinding;
import app.status.StatusEvent;
import app.status.StatusMessage;
import app.status.StatusTag;
import util.NumberFormatter;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.pins2.MainViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DialFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext still returns the wrapper after super.getContext() has gone null.
     */
    private boolean isHiltContext;
    private DialBinding binding;
    /**
     * The view model is resolved on the first getViewModel call, using the two producers as the
     * store and factory sources for createViewModelLazy.
     */
    private final Lazy viewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(MainViewModel.class),
                    new ViewModelProducer(this, 4),
                    new ViewModelProducer(this, 5));
    /**
     * Starts at construction time, so updateValues ignores any call made within the first 100 ms
     * of the fragment's life.
     */
    private long lastUpdateMillis = System.currentTimeMillis();

    public static void onReadingChanged$lambda$0(DialFragment fragment, ReadingObserver readingObserver) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showReadings(readingObserver);
    }

    public static void onRefreshRequested$lambda$1(DialFragment fragment, StatusEvent statusEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateValues();
    }

    /**
     * The orientation triple holds radians. The needle is rotated about the drawable's centre and
     * then scaled about that same centre, so the squash follows the screen axes rather than the
     * needle's axes.
     */
    public static void rotateNeedle$lambda$6(DialFragment fragment, Triple dialState) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        float bearing = ((Number) dialState.getFirst()).floatValue();
        float pitch = ((Number) dialState.getSecond()).floatValue();
        float roll = ((Number) dialState.getThird()).floatValue();

        // Set needle rotation based on bearing
        DialBinding dialBinding = fragment.binding;
        if (dialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable drawable = dialBinding.needleImage.getDrawable();
        Matrix matrix = new Matrix();
        Intrinsics.checkNotNull(drawable);
        // Negated so the needle turns against the heading, for example a bearing of π/2 gives -90
        // degrees.
        float degrees = -(bearing * 180 / (float) Math.PI);
        matrix.postRotate(degrees, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
        // Set needle scale based on pitch and roll
        float scaleX = (float) Math.cos(roll);
        float scaleY = (float) Math.cos(pitch);
        matrix.postScale(scaleX, scaleY, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
        // Apply the matrix to the ImageView
        DialBinding dialBinding2 = fragment.binding;
        if (dialBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialBinding2.needleImage.setImageMatrix(matrix);

        // Text readouts are refreshed through the same throttle, so a needle update may leave the
        // text unchanged.
        fragment.updateValues();
    }

    @SuppressLint("SetTextI18n")
    private final void showReadings(ReadingObserver reading) {
        // A null reading leaves the previous texts in place; onNavigationStatus passes null, so
        // that call writes nothing.
        if (reading != null) {
            double latitude = reading.latitude();
            double longitude = reading.longitude();
            double altitude = reading.altitude();
            float accuracy = reading.accuracy();
            DialBinding dialBinding = binding;
            if (dialBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialBinding.accuracyText.setText("±" + NumberFormatter.format(accuracy));
            DialBinding dialBinding2 = binding;
            if (dialBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialBinding2.altitudeText.setText(NumberFormatter.format(altitude));
            DialBinding dialBinding3 = binding;
            if (dialBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // In this Kotlin default-argument helper, mask 4 sets bit 2, so the third parameter
            // takes its default and the null passed is only a placeholder.
            dialBinding3.coordinateText.setText(MainViewModel.formatCoordinate$default(getViewModel(), latitude, longitude, null, 4));
        }
    }

    /**
     * The status index picks a string resource id from messageIds. An index outside that list
     * throws.
     */
    public static void onNavigationStatus$lambda$7(DialFragment fragment, StatusMessage statusMessage) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialBinding dialBinding = fragment.binding;
        if (dialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = dialBinding.statusText;
        Resources resources = fragment.getResources();
        StatusTag statusTag = StatusMessage.DEFAULT;
        List<Integer> messageIds = StatusMessage.messageIds();
        int index = statusMessage.index();
        textView.setText(resources.getString(messageIds.get(index).intValue()));
        fragment.showReadings(null);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt-wrapped context instead of the bare
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads can run for one attach; the injected flag keeps injection to a
        // single time per instance.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((HiltEntryPoint) generatedComponent()).injectFragment(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The wrapper is kept across attaches, so a later attach must come from the activity the
        // wrapper was built for.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((HiltEntryPoint) generatedComponent()).injectFragment(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager once without taking the lock on later calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DialBinding inflate = DialBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        binding = inflate;
        inflate.getRoot().setFitsSystemWindows(false);
        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is registered again by the next onCreateView.
        getViewModel().getCoordinateSystem().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        LiveData rotationDisplay = getViewModel().getOrientation();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        int columnCount = 1;
        rotationDisplay.observe(viewLifecycleOwner, new LiveDataObserver(this, 1));
        getViewModel().getLocation().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 2));
        getViewModel().getAngleUnit().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 3));

        // Grid: 2 columns only when half the screen width exceeds both 288dp and 344sp
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        DialBinding dialBinding = binding;
        if (dialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GridLayout gridLayout = dialBinding.pinsGrid;
        // Integer division happens before the float conversion. For example, 1440 px at density 2
        // and font scale 1 gives 720, above 576 and 688, so two columns; at font scale 1.3 the sp
        // threshold rises to about 894, giving one column.
        float availableWidthPx = screenWidth / 2;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        if (availableWidthPx > NumberFormatter.dpToPx(resources, 288.0F)) {
            Resources resources2 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            Intrinsics.checkNotNullParameter(resources2, "<this>");
            // A larger font scale raises this threshold and can force one column.
            if (availableWidthPx > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 344.0F, resources2.getDisplayMetrics())) {
                columnCount = 2;
            }
        }
        gridLayout.setColumnCount(columnCount);

        DialBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout root = binding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the fix flag kept the Hilt context alive.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        // The wrapper and the flag are computed only on the first call and reused afterwards.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) viewModelLazy.getValue();
    }

    @SuppressLint("SetTextI18n")
    private final void updateValues() {
        // Limits text updates to one per 100 ms. lastUpdateMillis moves only when texts are
        // written, so with calls at 50 and 120 ms after a write, the first is skipped and the
        // second writes.
        long now = System.currentTimeMillis();
        if (now - lastUpdateMillis < 100)
            return;

        Triple rotationDisplay = (Triple) getViewModel().getOrientation().getValue();
        // Before the orientation LiveData holds its first value, nothing is shown.
        if (rotationDisplay == null)
            return;
        float bearing = ((Number) rotationDisplay.getFirst()).floatValue();
        float pitch = ((Number) rotationDisplay.getSecond()).floatValue();
        float roll = ((Number) rotationDisplay.getThird()).floatValue();

        DialBinding dialBinding = binding;
        DialBinding dialBinding2 = null;
        if (dialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialBinding.bearingText.setText(getViewModel().formatBearing(bearing, false));
        DialBinding dialBinding3 = binding;
        if (dialBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pitch and roll go through the same formatter as bearing, but with the flag set to true.
        dialBinding3.pitchText.setText(getViewModel().formatBearing(pitch, true));
        DialBinding dialBinding4 = binding;
        if (dialBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            dialBinding2 = dialBinding4;
        }

        dialBinding2.rollText.setText(getViewModel().formatBearing(roll, true));
        lastUpdateMillis = now;
    }
}
