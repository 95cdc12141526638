/*
 * Collects a typed coordinate in the user's chosen coordinate system and hands the result to the
 * shared MainViewModel as a pending location. onCreateDialog reads the current system from the
 * view model, sets the matching input hint and pre-fills the text from any location given earlier
 * through setLocation. onConfirmClicked parses the text with the parser for that same system: on
 * success it stores the location and dismisses, and on failure it shows an error that onInputKey
 * clears. The remaining members are Hilt plumbing that builds one wrapped context and one
 * component per fragment and injects exactly once.
 */
package app.chain.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.pins2.MainViewModel;
import app.pins2.R;
import geo.utm.Coordinate;
import geo.utm.CoordinateConverter;
import coordinates.StatusMessage;
import parsing.BngParser;
import parsing.CoordinateParser;
import parsing.KertauParser;
import parsing.MgrsParser;
import parsing.QthParser;
import parsing.UtmParser;
import parsing.Wgs84Parser;
import app.ruler.RulerBinding;
import chaininfo.ChainEditInjector;

public final class CoordinateInputDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Resolved lazily, so the MainViewModel is first obtained when onCreateDialog or
     * onConfirmClicked calls getValue().
     */
    private final Lazy viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(MainViewModel.class),
                    new ViewModelFactoryLambda(this, 2),
                    new ViewModelFactoryLambda(this, 3));
    private RulerBinding binding;
    private LatLng location;
    /**
     * Ordinal 0 (UTM) until onCreateDialog replaces it, so the hint and the parser always come
     * from the same system.
     */
    private StatusMessage coordinateSystem = StatusMessage.Companion.of(0);

    // Parser for the text format of the given coordinate system.
    private CoordinateParser systemFormat(StatusMessage s) {
        // The ordinal order here must match the hint switch in onCreateDialog, or the hint would
        // describe one format while another is parsed; any ordinal above 5 throws.
        return switch (s.ordinal()) {
            case 0 -> UtmParser.INSTANCE;
            case 1 -> MgrsParser.INSTANCE;
            case 2 -> Wgs84Parser.INSTANCE;
            case 3 -> KertauParser.INSTANCE;
            case 4 -> BngParser.INSTANCE;
            case 5 -> QthParser.INSTANCE;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * Needs binding, so this only works after onCreateDialog has run. A null from parse means the
     * text is not a valid coordinate in the current system.
     */
    public static void onConfirmClicked(CoordinateInputDialog fragment, View v) {
        RulerBinding binding;
        Coordinate result;
        binding = fragment.binding;
        String s = String.valueOf(binding.input.getText());
        result = fragment.systemFormat(fragment.coordinateSystem).parse(s);
        if (result != null) {
            ((MainViewModel) fragment.viewModel.getValue()).setPendingLocation(result.toLatLng());
            fragment.dismiss();
        } else {
            binding = fragment.binding;
            // The error stays visible until the next key event reaches onInputKey.
            binding.inputLayout.setError(
                    fragment.getString(R.string.invalid_coordinate)
            );
        }
    }

    // Clears the error as soon as the user types again.
    public static boolean onInputKey(
            CoordinateInputDialog fragment,
            View v,
            int keyCode,
            KeyEvent event) {
        RulerBinding binding;
        binding = fragment.binding;
        binding.inputLayout.setError(null);
        // Returning false leaves the key unconsumed, so the EditText still receives and inserts
        // the character.
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        Window window;
        StatusMessage coordinateSystem;
        RulerBinding currentBinding;
        String hint;
        builder = new AlertDialog.Builder(this.requireContext());
        // Inflated with no parent because builder.setView attaches the root itself.
        this.binding = RulerBinding.inflate(LayoutInflater.from(this.getContext()), null, false);
        builder.setView(this.binding.getRoot());
        dialog = builder.create();
        window = dialog.getWindow();
        if (window != null) {
            // Clears the window's default background so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The LiveData may not hold a value yet; the null check then falls back to ordinal 0,
        // matching the field's default.
        coordinateSystem = (StatusMessage) ((MainViewModel) this.viewModel.getValue()).getCoordinateSystem().getValue();
        if (coordinateSystem == null) {
            coordinateSystem = StatusMessage.Companion.of(0);
        }
        this.coordinateSystem = coordinateSystem;
        currentBinding = this.binding;
        switch (this.coordinateSystem.ordinal()) {
            case 0 -> hint = this.getString(R.string.utm);
            case 1 -> hint = this.getString(R.string.mgrs);
            case 2 -> hint = this.getString(R.string.wgs_84);
            case 3 -> hint = this.getString(R.string.kertau);
            case 4 -> hint = this.getString(R.string.bng);
            case 5 -> hint = this.getString(R.string.qth);
            default -> throw new NoWhenBranchMatchedException();
        }

        String format = hint;
        currentBinding.inputLayout.setHint(format);
        currentBinding = this.binding;
        currentBinding.input.setOnKeyListener(new DialKeyListener(this));
        currentBinding = this.binding;
        currentBinding.confirmButton.setOnClickListener(new DialClickListener(this));
        LatLng currentLocation = this.location;
        // Only a location set before the dialog was created is shown; a later setLocation call
        // does not refresh the text. If conversion gives null, the field is left empty.
        if (currentLocation != null) {
            Coordinate coordinate = CoordinateConverter.fromLatLng(this.coordinateSystem, currentLocation);
            currentBinding = this.binding;
            EditText input = currentBinding.input;
            String newText = coordinate != null
                    ? coordinate.toString() : "";
            input.setText(newText);
        }

        return dialog;
    }

    /**
     * Call before the dialog is shown for the input to be pre-filled.
     */
    public final void setLocation(LatLng location) {
        this.location = location;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so that views inflated for this fragment get the Hilt-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the get-context fix is disabled, in which case
        // the existing wrapper is returned.
        if (super.getContext() == null && !this.parentContextDisabled) {
            return null;
        }
        this.injectOnce();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectOnce();
        // Both onAttach overloads can run for one attachment, so the flag keeps injection to a
        // single call.
        if (!this.injected) {
            this.injected = true;
            ((ChainEditInjector) this.generatedComponent()).injectCoordinateInputDialog(this);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must reach the same activity as the first, because the wrapper is
        // created once and never rebuilt.
        Preconditions.checkState(
                contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectOnce();
        if (!this.injected) {
            this.injected = true;
            ((ChainEditInjector) this.generatedComponent()).injectCoordinateInputDialog(this);
        }

    }

    private final void injectOnce() {
        // The wrapper and the flag are computed only on the first call; later calls keep them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built inside the lock visible
        // to other threads, so at most one is ever created.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Set by whichever onAttach injects first.
     */
    private boolean injected;
    /**
     * Read by getContext to decide whether a detached fragment returns null.
     */
    private boolean parentContextDisabled;
    private ContextWrapper contextWrapper;

}
