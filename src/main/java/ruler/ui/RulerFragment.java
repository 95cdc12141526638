/*
 * Shows the ruler screen as a Hilt-injected fragment that fills a list from the shared
 * MainViewModel and keeps it current through LiveData observers. Injection runs in whichever
 * onAttach comes first, using a component built lazily in generatedComponent. onCreateView builds
 * a RulerController from the current coordinate system and feeds it ruler items, coordinate-system
 * changes and angle-unit changes. The toolbar menu routes back to onClearMenuItem.
 */
package ruler.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pins2.MainViewModel;
import app.pins2.PinListObserver;
import app.pins2.R;
import app.ruler.RulerFragmentBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Reflection;
import model.CoordinateSystem;

public final class RulerFragment extends Fragment
		implements GeneratedComponentManager<Object> {
	/**
	 * Set in onCreateView and null until then; getBinding throws in that case.
	 */
	public RulerFragmentBinding binding;
	
	/**
	 * Created on first getValue and reused afterwards; the two producers serve as the store and
	 * factory producers of createViewModelLazy.
	 */
	private final Lazy viewModelDelegate =
			FragmentViewModelLazyKt.createViewModelLazy(this,
					Reflection.getOrCreateKotlinClass(MainViewModel.class),
					new ViewModelProducer(this, 0),
					new ViewModelProducer(this, 1));
	
	private MainViewModel getViewModel() {
		return (MainViewModel) viewModelDelegate.getValue();
	}
	
	private final Object componentLock = new Object();
	private ContextWrapper componentContext;
	private boolean disableGetContext;
	/**
	 * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	
	public static final int defaultIndex = 0;
	/**
	 * Shared by both onAttach overloads so that injection runs once even if both are called.
	 */
	private boolean injected = false;
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater parent =
				super.onGetLayoutInflater(savedInstanceState);
		// Inflaters for this fragment use the component-aware wrapper around the parent inflater's
		// context.
		return LayoutInflater.from(FragmentComponentManager
				.createContextWrapper(
						parent, this));
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		
		if (!injected) {
			injected = true;
			RulerFragmentEntryPoint rulerEP =
				(RulerFragmentEntryPoint) generatedComponent();
			rulerEP.inject(this);
		}
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext1 = componentContext;
		// Fails when an earlier attach used a context whose activity differs from this one.
		Preconditions.checkState(
				componentContext1 == null
						|| FragmentComponentManager
						.findActivity(componentContext1) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		
		if (!injected) {
			injected = true;
			RulerFragmentEntryPoint rulerEP =
					(RulerFragmentEntryPoint) generatedComponent();
			rulerEP.inject(this);
		}
	}
	
	@Override
	public final Object generatedComponent() {
		// lazily create the component manager once, guarded by double-checked locking
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		binding = RulerFragmentBinding.inflate(inflater, container, false);
		
		// Use the coordinate system held by the viewModel, or the first one if none is set
		CoordinateSystem coordinateSystem =
				(CoordinateSystem) getViewModel().getCoordinateSystem().getValue();
		if (coordinateSystem == null) {
			coordinateSystem = CoordinateSystem.Companion.atIndex(defaultIndex);
		}
		
		// recyclerView
		RulerController rulerAdapter = new RulerController(
				coordinateSystem,
				new RulerUnitsProvider(getViewModel()),
				new RulerAngleUnitsProvider(getViewModel()));
		getBinding().rulerList.setAdapter(rulerAdapter);
		// Observers are bound to the view lifecycle, so they stop receiving updates once the view
		// is destroyed.
		getViewModel().getRulerItems().observe(
				getViewLifecycleOwner(),
				new PinListObserver(rulerAdapter, this));
		// Index 0 passes each new coordinate system to the adapter; index 1 below only redraws
		// every row.
		getViewModel().getCoordinateSystem().observe(
				getViewLifecycleOwner(),
				new RulerObserver(rulerAdapter, 0));
		getViewModel().getAngleUnit().observe(
				getViewLifecycleOwner(),
				new RulerObserver(rulerAdapter, 1));
		
		//Setup TopAppBarMenu
		getBinding().topAppBar.setOnMenuItemClickListener(
				new RulerMenuListener(this));
		
		CoordinatorLayout root = getBinding().getRoot();
		return root;
	}
	
	 @Override
	 public Context getContext() {
		 // Before attachment the base context is null, so null is returned unless the Hilt context
		 // fix is disabled.
		 if (super.getContext() == null && !disableGetContext) {
			 return null;
		 }
		 initContextWrapper();
		 return componentContext;
	 }
	private void initContextWrapper() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager
					.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix
					.isFragmentGetContextFixDisabled(
					super.getContext());
		}
	}
	
	/**
	 * Only the clear item resets the ruler, yet every item is reported as handled.
	 */
	public static boolean onClearMenuItem(RulerFragment
			                                      fragment, MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.ruler_clear) {
			fragment.getViewModel().resetRuler();
		}
		return true;
	}
	
	public final RulerFragmentBinding getBinding() {
		RulerFragmentBinding binding = this.binding;
		if (binding != null) {
			return binding;
		}
		throw new UninitializedPropertyAccessException(
				"lateinit property binding has not been initialized");
	}
}
