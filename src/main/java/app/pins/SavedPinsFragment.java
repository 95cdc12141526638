/*
 * Shows saved pins and chains in a staggered grid and sends user actions to the shared
 * MainViewModel. onCreateView binds the layout, builds the PinAdapter with four PinListener
 * callbacks and the current coordinate system, then observes the view model's pin, chain,
 * coordinate, selection and deleted-item LiveData. Those observers and the static handlers below
 * refresh the adapter through updatePinList, which can pull either list fresh from the view model
 * by bit mask. Selection state, sort order and selected IDs live in the view model, so the
 * handlers only change them and refresh. The pinAdapter and binding fields are set only in
 * onCreateView, and the Hilt wiring at the end creates its context wrapper and component once and
 * injects on first attach.
 */
package app.pins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pins2.MainViewModel;
import app.pins2.R;

import app.ruler.FragmentSavedBinding;
import app.db.Chain;
import app.db.Pin;
import app.chain.info.DialClickListener;
import ruler.ui.RulerMenuListener;
import model.StatusMessage;
import prefs.SortBy;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SavedPinsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Index 0 serves two roles: the fallback coordinate system in onCreateView and the scroll
     * target after sorting.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Set in onCreateView; updatePinList and onCoordinateSystemSelected throw Kotlin's
     * uninitialized-property error if it is still null.
     */
    private PinAdapter pinAdapter;
    /**
     * Holds the inflated views; assigned in onCreateView and read by the handlers, so it is null
     * until the view is created.
     */
    private FragmentSavedBinding binding;

    /**
     * Resolves the MainViewModel on the first getValue rather than at construction, so the
     * fragment can be built before it is attached.
     */
    private final Lazy viewModelDelegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public SavedPinsFragment() {
        // The two ProducerFunction instances fill createViewModelLazy's store-producer and
        // factory-producer slots, in that order.
        Lazy homeViewModel$delegate =
                FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ProducerFunction(this, 0),
                new ProducerFunction(this, 1));

        this.viewModelDelegate = homeViewModel$delegate;
    }

    /**
     * Goes through the lazy delegate, which caches its value, so every handler works on the same
     * view model instance once it exists.
     */
    private MainViewModel getViewModel() {
        return (MainViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        // Tracks the view being looked up, for the error message below
        int i = R.id.pin_app_bar;
        // Each required child is looked up in turn; the first null one leaves the nested checks,
        // and the throw at the end reports its resource name from i.
        MaterialToolbar pinAppBar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.pin_app_bar);
        if (pinAppBar != null) {
            i = R.id.pin_empty_view;
            LinearLayout pinEmptyView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pin_empty_view);
            if (pinEmptyView != null) {
                i = R.id.pin_empty_view_img;
                ImageView pinEmptyViewImg = (ImageView) ViewBindings.findChildViewById(view, R.id.pin_empty_view_img);
                if (pinEmptyViewImg != null) {
                    i = R.id.pin_fab;
                    FabSpeedDial pinFab = (FabSpeedDial) ViewBindings.findChildViewById(view, R.id.pin_fab);
                    if (pinFab != null) {
                        i = R.id.pin_recyclerview;
                        RecyclerView pinRecyclerview = (RecyclerView) ViewBindings.findChildViewById(view, R.id.pin_recyclerview);
                        if (pinRecyclerview != null) {
                            // The binding is built and stored only when all five views exist, with
                            // the inflated root cast to CoordinatorLayout.
                            FragmentSavedBinding viewBinding = new FragmentSavedBinding((CoordinatorLayout) view,
                                    pinAppBar, pinEmptyView, pinEmptyViewImg, pinFab, pinRecyclerview);
                            this.binding = viewBinding;

                            // Each listener gets this fragment and a distinct tag from 1 to 4, and
                            // they are passed to the adapter in that order.
                            PinListener clickListener = new PinListener(this, 1);

                            PinListener longPressListener = new PinListener(this, 2);

                            PinListener groupListener = new PinListener(this, 3);

                            PinListener selectClickListener = new PinListener(this, 4);

                            // Reads the coordinate system's current value, which is null if the
                            // LiveData has not been given one yet.
                            final StatusMessage coordinateSystem = (StatusMessage) getViewModel().getCoordinateSystem().getValue();

                            StatusMessage defaultCoordinate = coordinateSystem;
                            // With no value yet, falls back to atIndex(0) so the adapter always
                            // starts with a non-null coordinate system.
                            if (Intrinsics.areEqual(coordinateSystem, null)) {
                                defaultCoordinate = StatusMessage.Companion.atIndex(DEFAULT_INDEX);
                            }

                            final StatusMessage coord = defaultCoordinate;
                            Intrinsics.checkNotNullExpressionValue(coord, "viewModel.coordinateSyst\u2026ordinateSystem.atIndex(0)");

                            PinAdapter pinAdapter = new PinAdapter(clickListener, longPressListener, groupListener, selectClickListener, coord, new ViewModelBridge(getViewModel()), getResources());
                            this.pinAdapter = pinAdapter;

                            RecyclerView recyclerView = viewBinding.pinRecyclerview;
                            recyclerView.setAdapter(pinAdapter);

                            final float widthPx = (float) getResources().getDisplayMetrics().widthPixels;
                            Resources resources = getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "resources");

                            // One column per 196sp of screen width
                            final int spanCount = (int) (widthPx / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 196f, resources.getDisplayMetrics()));

                            int finalCount = spanCount;
                            // A screen narrower than 196sp truncates to 0 columns, so the count is
                            // clamped to at least 1.
                            if (spanCount <= 0) {
                                finalCount = 1;
                            }

                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(finalCount, StaggeredGridLayoutManager.VERTICAL);
                            // This gap strategy lets the layout manager move items between columns
                            // to close gaps that open when item heights change.
                            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

                            binding.pinRecyclerview.setLayoutManager(layoutManager);

                            // Every observer is tied to the view lifecycle owner, so it stops when
                            // the view is destroyed and is registered afresh on the next
                            // onCreateView without piling up duplicates.
                            getViewModel().getAllPins().observe(getViewLifecycleOwner(), new PinListObserver(this, 0));

                            getViewModel().getAllChains().observe(getViewLifecycleOwner(), new PinListObserver(this,1));

                            getViewModel().getCoordinateSystem().observe(getViewLifecycleOwner(), new PinListObserver(this, 2));

                            getViewModel().getSelectionMode().observe(getViewLifecycleOwner(), new PinListObserver(this, 3));

                            getViewModel().getDeletedItems().observe(getViewLifecycleOwner(), new PinListObserver(this, 4));

                            binding.pinFab.setMenuListener(new FabMenuListener(this));

                            binding.pinAppBar.setNavigationOnClickListener(new DialClickListener(this));
                            binding.pinAppBar.setOnMenuItemClickListener(new RulerMenuListener(this));

                            getViewModel().getSelectionMode().observe(getViewLifecycleOwner(), new PinListObserver(this, 5));


                            CoordinatorLayout root = binding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only if a required child is missing; i still holds the ID of the first one not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Launches ImportShareCodeBlock on the main dispatcher in the view lifecycle's coroutine
     * scope, so the work is cancelled if the view is destroyed before it finishes; the clicked
     * view v is not used.
     */
    public static void onAddPinButtonClick(SavedPinsFragment this$0, TextInputEditText enterShareCode4x4, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LifecycleOwner lifecycleOwnerLiveData = this$0.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwnerLiveData, "viewLifecycleOwner");

        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycleOwnerLiveData.getLifecycle()),
                Dispatchers.getMain(), CoroutineStart.DEFAULT, new ImportShareCodeBlock(this$0,
                        enterShareCode4x4, null));
    }

    /**
     * Bit 0x01 of mask replaces pins with the view model's current pin list and bit 0x02 does the
     * same for chains, so mask 3 ignores both arguments and reloads both. Example: mask 1 with a
     * new chain list keeps that chain list and fetches the pins. Selected IDs, sort key and
     * direction are always read fresh from the view model.
     */
    static void updatePinList(SavedPinsFragment this$0, List<app.db.Pin> pins, List<app.db.Chain> chains, int mask) {
        if ((mask & 0x01) != 0) {
            Object pinValue = this$0.getViewModel().getAllPins().getValue();
            pins = (List<app.db.Pin>) pinValue;
        }

        if ((mask & 0x02) != 0) {
            Object chainValue = this$0.getViewModel().getAllChains().getValue();
            chains = (List<app.db.Chain>) chainValue;
        }
        PinAdapter pinAdapterLiveData = this$0.pinAdapter;
        // Before onCreateView has set the adapter, this throws Kotlin's uninitialized-property
        // exception naming pinAdapter.
        if (pinAdapterLiveData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinAdapter");
            throw null;
        } else {
            pinAdapterLiveData.updateLists(pins, chains, this$0.getViewModel().getSelectedIds(),
                    this$0.getViewModel().getSortBy(), this$0.getViewModel().isSortAscending());
        }
    }

    /**
     * Starts selection mode with this chain selected only while the mode is off; a long press in
     * selection mode changes nothing. It returns true either way. Throughout, toggleSelection's
     * second argument is true for chains and false for pins.
     */
    public static final boolean onPinGroupLongClick(SavedPinsFragment this$0, Chain group) {
        if (!(Boolean) this$0.getViewModel().getSelectionMode().getValue()) {
            this$0.getViewModel().startSelectionMode();
            this$0.getViewModel().toggleSelection(group.getChainId(), true);
            SavedPinsFragment.updatePinList(this$0, null, null, 3);
        }

        return true;
    }

    /**
     * Single-pin counterpart of the group long press, passing false so the ID is treated as a pin.
     */
    public static final boolean onPinItemLongClick(SavedPinsFragment this$0, Pin pin) {
        if (!(Boolean) this$0.getViewModel().getSelectionMode().getValue()) {
            this$0.getViewModel().startSelectionMode();
            this$0.getViewModel().toggleSelection(pin.getPinId(), false);
            SavedPinsFragment.updatePinList(this$0, null, null, 3);
        }

        return true;
    }

    /**
     * While selection mode is on, a tap toggles the pin's selection and redraws with mask 3, since
     * both lists may hold selected items; otherwise it opens the pin through showPinInfo.
     */
    public static final void onPinItemTapped(SavedPinsFragment this$0, Pin pin) {
        Boolean isInSelectionMode = (Boolean) this$0.getViewModel().getSelectionMode().getValue();
        boolean isInSelectionMode2 = (boolean) isInSelectionMode;

        if (isInSelectionMode2) {
            this$0.getViewModel().toggleSelection(pin.getPinId(), false);
            SavedPinsFragment.updatePinList(this$0, null, null, 3);
        } else {
            this$0.getViewModel().showPinInfo(pin);
        }
    }

    /**
     * Chain counterpart of the pin tap: it toggles with true in selection mode and otherwise hands
     * the chain to showChainInfo.
     */
    public static final void onPinGroupTapped(SavedPinsFragment this$0, Chain group) {
        Boolean isInSelectionMode = (Boolean) this$0.getViewModel().getSelectionMode().getValue();
        boolean isInSelectionMode2 = (boolean) isInSelectionMode;

        if (isInSelectionMode2) {
            this$0.getViewModel().toggleSelection(group.getChainId(), true);
            SavedPinsFragment.updatePinList(this$0, null, null, 3);
        } else {
            this$0.getViewModel().showChainInfo(group);
        }
    }

    /**
     * Pairs the observed chains with the view model's pins (mask 1). The list and empty views are
     * switched only once pins have loaded, and the empty view appears only when both lists are
     * empty; for example, 0 chains and 2 pins keep the list visible.
     */
    public static void onChainListChanged(SavedPinsFragment this$0, List chains) {
        SavedPinsFragment.updatePinList(this$0, null, chains, 1);

        List list = (List) this$0.getViewModel().getAllPins().getValue();
        if (list != null) {
            if (!chains.isEmpty() || !list.isEmpty()) {
                ((RecyclerView) this$0.binding.pinRecyclerview).setVisibility(View.VISIBLE);
                this$0.binding.pinEmptyView.setVisibility(View.GONE);
            } else {
                ((RecyclerView) this$0.binding.pinRecyclerview).setVisibility(View.GONE);
                this$0.binding.pinEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This mirrors onChainListChanged with the roles swapped: the observed list is used as pins
     * (mask 2).
     */
    public static void onPinListChanged(SavedPinsFragment this$0, List list) {
        SavedPinsFragment.updatePinList(this$0, list, null, 2);

        List chainList = (List) this$0.getViewModel().getAllChains().getValue();
        // While chains are still null, visibility is left as it was and only the adapter is
        // refreshed.
        if (chainList != null) {
            if (!chainList.isEmpty() || !list.isEmpty()) {
                ((RecyclerView) this$0.binding.pinRecyclerview).setVisibility(View.VISIBLE);
                this$0.binding.pinEmptyView.setVisibility(View.GONE);
            } else {
                ((RecyclerView) this$0.binding.pinRecyclerview).setVisibility(View.GONE);
                this$0.binding.pinEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The flag is unboxed after the null check; the FAB is shown while selection mode is on and
     * hidden when it is off.
     */
    public static void onSelectionModeChanged(SavedPinsFragment this$0, Boolean isInSelectionMode) {
        Intrinsics.checkNotNullExpressionValue(isInSelectionMode, "isInSelectionMode");
        boolean inSelectMode = isInSelectionMode;
        if (inSelectMode) {
            ((FabSpeedDial) this$0.binding.pinFab).show();
        } else {
            ((FabSpeedDial) this$0.binding.pinFab).hide();
        }
    }

    /**
     * Hands the new coordinate system to the adapter and redraws all rows with
     * notifyDataSetChanged; it throws the uninitialized-property error if the adapter is not set
     * yet.
     */
    public static void onCoordinateSystemSelected(SavedPinsFragment this$0, StatusMessage coordinate) {
        PinAdapter pinAdapter = this$0.pinAdapter;
        if (pinAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(coordinate, "it");
            pinAdapter.setStatus(coordinate);
            PinAdapter pinAdapter2 = this$0.pinAdapter;
            if (pinAdapter2 != null) {
                pinAdapter2.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pinAdapter");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pinAdapter");
        }
    }

    /**
     * Blank input closes the dialog without calling importShareCode, because isBlank
     * short-circuits the check. Non-blank input is imported, and the dialog closes only if
     * importShareCode returns true; otherwise the error text is set on share_code_layout and the
     * dialog stays open for another try.
     */
    public static void onShareCodeConfirmClick(TextInputEditText etxt, AlertDialog dialog, SavedPinsFragment pinsFragment, View v) {
        Intrinsics.checkNotNullParameter(pinsFragment, "this$0");
        String text = String.valueOf(etxt.getText());
        if (!StringsKt.isBlank(text) && !pinsFragment.getViewModel().importShareCode(text)) {
            TextInputLayout layout = dialog.findViewById(R.id.share_code_layout);
            layout.setError(pinsFragment.getString(R.string.share_code_error));
        } else {
            dialog.dismiss();
        }
    }

    /**
     * A null pair means there is nothing to report, so no snackbar is shown.
     */
    public static void showDeletedSnackbar(SavedPinsFragment pinsFragment, Pair pins) {
        Intrinsics.checkNotNullParameter(pinsFragment, "this$0");
        if (pins != null) {
            List pinsSize = (List) pins.getFirst();
            List chainsSize = (List) pins.getSecond();
            // Either list may be null and then counts as 0; for example, 2 pins and 1 chain give 3
            // for the plural.
            int numDeleted = (pinsSize == null ? 0 : pinsSize.size()) + (chainsSize == null ? 0 : chainsSize.size());
            // The snackbar is made from the app bar view and shown for LENGTH_LONG.
            Snackbar snackbar = Snackbar.
                    make(pinsFragment.binding.pinAppBar, pinsFragment.getResources().getQuantityString(R.plurals.number_deleted,numDeleted, Integer.valueOf(numDeleted)),Snackbar.LENGTH_LONG);

            // The undo action restores the deleted items through the view model's undoDelete.
            snackbar.setAction(R.string.undo, v -> pinsFragment.getViewModel().undoDelete());

            Intrinsics.checkNotNullExpressionValue(snackbar, "make(\n                bi…estoreLastDeletedPins() }");
            // SnackbarAttachListener is called when the snackbar's view is attached to or detached
            // from the window.
            snackbar.getView().addOnAttachStateChangeListener(new SnackbarAttachListener(pinsFragment));

            snackbar.show();
        }
    }

    /**
     * The navigation icon switches the view model into chain mode; the clicked view is not used.
     */
    public static void onNavigationClick(SavedPinsFragment pinsFragment, View view) {
        Intrinsics.checkNotNullParameter(pinsFragment, "this$0");
        pinsFragment.getViewModel().startChainMode();
    }

    /**
     * Each sort item stores a key and direction and returns true to mark the click as handled;
     * grouping always passes false for ascending. Unknown IDs return false, leaving them to other
     * handlers.
     */
    public static boolean onSortMenuItemSelected(SavedPinsFragment pinsFragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(pinsFragment, "this$0");
        switch (menuItem.getItemId()) {
            case R.id.sort_by_alphabetical_asc:
                pinsFragment.sortPins(SortBy.NAME, true);
                return true;
            case R.id.sort_by_alphabetical_dsc:
                pinsFragment.sortPins(SortBy.NAME, false);
                return true;
            case R.id.sort_by_time_asc:
                pinsFragment.sortPins(SortBy.TIME, true);
                return true;
            case R.id.sort_by_time_dsc:
                pinsFragment.sortPins(SortBy.TIME, false);
                return true;
            case R.id.sort_by_group:
                pinsFragment.sortPins(SortBy.GROUP, false);
                return true;
            case R.id.settings:
                pinsFragment.getViewModel().openSettings();
                return true;
        }
        return false;
    }

    /**
     * Order matters: both settings are stored before updatePinList reads them back from the view
     * model, and mask 3 reloads both lists. Scrolling to position 0 then shows the start of the
     * newly ordered list.
     */
    private void sortPins(SortBy by, boolean sortAscending) {
        this.getViewModel().setSortBy(by);
        this.getViewModel().setSortAscending(sortAscending);
        updatePinList(this, null, null, 3);
        RecyclerView recyclerView = this.binding.pinRecyclerview;
        recyclerView.scrollToPosition(DEFAULT_INDEX);
    }

    // Hilt component and context wiring.
    private volatile FragmentComponentManager componentManager;
    /**
     * Created once by ensureContext and never reset here, so later calls reuse the same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled as read when the wrapper was
     * created; when true, getContext keeps returning the wrapper even after the base context is
     * gone.
     */
    private boolean isHiltContext;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so inject runs at most once per instance even if onAttach is called
     * again.
     */
    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so that views inflated for this fragment see the Hilt
        // context wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((InjectableComponent) generatedComponent())
                    .inject(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach to a different activity fails this check; a first attach or one to the
        // same activity passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((InjectableComponent) generatedComponent())
                    .inject(this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and isHiltContext is false; otherwise it
        // creates the wrapper if needed and returns it.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }


    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Static access to the view model for callers outside the class; getBinding below returns null
     * before onCreateView.
     */
    public static final MainViewModel viewModelOf(SavedPinsFragment $this) {
        return $this.getViewModel();
    }

    public static final FragmentSavedBinding getBinding(SavedPinsFragment $this) {
        return $this.binding;
    }
}
