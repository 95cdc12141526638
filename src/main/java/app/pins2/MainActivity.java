/*
 * The entry activity. It wires the four-page ViewPager2 to the bottom navigation and reacts to
 * MainViewModel's LiveData and share flow. onCreate registers every observer with the activity as
 * lifecycle owner, so they fire only while the activity is started and are dropped when it is
 * destroyed. Observers open the editor sheet, the info dialogs or the share chooser, switch pages,
 * or set the night mode; selection mode starts and ends the action mode through
 * updateSelectionMode. The rotation listener runs only between onResume and onPause, and
 * package-level static helpers expose private fields and the view model to other classes in the
 * package.
 */
package app.pins2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.chain.info.ChainInfoDialogFragment;
import app.chain.info.PinInfoDialogFragment;
import app.db.Chain;
import app.db.NamedColored;
import app.db.Pin;
import app.map.markers.DialogClickListener;
import app.ruler.ChainCreatorSheetBinding;
import app.status.ScreenModeCodec;

import dialogs.EditItemDialog;
import dialogs.NewItemDialog;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The launcher: a four-page pager with a bottom navigation, the selection action mode, the
 * editor sheet and the info dialogs, all driven by the shared MainViewModel.
 */
public final class MainActivity extends InjectableActivity {
    /**
     * Resolved on the first getValue(). By ViewModelLazy's parameter order, the first producer
     * supplies the store and the second supplies the factory.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelSource(this, 1), new ViewModelSource(this, 0));
    private BottomNavigationView bottomNavigation;
    private ViewPager2 viewPager;
    private RotationListener rotationListener;
    /**
     * Non-null only while the selection action mode is on; updateSelectionMode starts it and
     * clears it.
     */
    private ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PinPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(new MainPageChangeCallback(this));
        bottomNavigation.setOnItemSelectedListener(item -> {
            // The item's position in this list is used as the page index; for example,
            // btm_nav_gps, third in the list, opens page 2.
            int page = Arrays.asList(R.id.btm_nav_map, R.id.btm_nav_saved, R.id.btm_nav_gps, R.id.btm_nav_ruler)
                    .indexOf(item.getItemId());
            // Passing false jumps straight to the page without the scroll animation.
            viewPager.setCurrentItem(page, false);
            return true;
        });
        // Created once here; onResume and onPause switch it on and off.
        rotationListener = new RotationListener(this, this);
        MainViewModel model = getViewModel(this);
        model.getSelectionMode().observe(this, new PinListObserver(this, new PinSelectionCallback(this)));
        // LIGHT forces day mode, DARK forces night mode, and any other value follows the system
        // setting.
        model.getTheme().observe(this, theme -> AppCompatDelegate.setDefaultNightMode(
                theme == ScreenModeCodec.LIGHT ? AppCompatDelegate.MODE_NIGHT_NO
                        : theme == ScreenModeCodec.DARK ? AppCompatDelegate.MODE_NIGHT_YES
                        : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        // Null emissions are skipped, as in the observers below, so a cleared event opens nothing.
        model.getPinEditEvent().observe(this, pin -> {
            if (pin != null) {
                openEditor((Pin) pin);
            }
        });
        model.getChainEditEvent().observe(this, chain -> {
            if (chain != null) {
                openEditor((Chain) chain);
            }
        });
        model.getPinInfo().observe(this, pin -> {
            if (pin != null) {
                PinInfoDialogFragment dialog = new PinInfoDialogFragment();
                dialog.setPinId(((Pin) pin).getPinId());
                dialog.show(getSupportFragmentManager(), "pin_info");
            }
        });
        model.getChainInfo().observe(this, chain -> {
            if (chain != null) {
                ChainInfoDialogFragment dialog = new ChainInfoDialogFragment();
                dialog.setChainId(((Chain) chain).getChainId());
                dialog.show(getSupportFragmentManager(), "chain_info");
            }
        });
        // A pin or chain chosen for the map (e.g. by an info dialog's Map button) is shown on the map page.
        model.getSelectedPin().observe(this, this::showMapPage);
        model.getSelectedChain().observe(this, this::showMapPage);
        // Add to ruler ends on the ruler page, through the view model's one-shot pulse. The page moves
        // after the next layout, so the saved page first draws its selection as ended.
        model.getRulerUpdated().observe(this, updated -> {
            if (Boolean.TRUE.equals(updated)) {
                viewPager.post(() -> viewPager.setCurrentItem(3, false));
            }
        });
        // The share events are a flow, so they are converted to LiveData to follow the activity's
        // lifecycle like the others.
        FlowLiveDataConversions.asLiveData(model.getShareEvents()).observe(this, code -> {
            if (code != null) {
                // A plain-text SEND intent wrapped in a chooser titled with the share string, so
                // the user picks the target app every time.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (String) code);
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }
        });
    }

    /**
     * Any non-null pin or chain switches to page 0, the map; null emissions leave the current page
     * alone.
     */
    private void showMapPage(Object item) {
        if (item != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled only when the listener reports that the device can detect orientation; otherwise
        // it stays off.
        if (rotationListener.canDetectOrientation()) {
            rotationListener.enable();
        }
    }

    @Override
    protected void onPause() {
        // Disabled before super.onPause(), so no rotation callbacks arrive while the activity is
        // paused.
        rotationListener.disable();
        super.onPause();
    }

    /**
     * The editor sheet for a pin or a chain: an item with id 0 is new and NewItemDialog adds it on
     * save, otherwise EditItemDialog updates it; delete removes it.
     */
    private void openEditor(NamedColored item) {
        final boolean isPin = item instanceof Pin;
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        final ChainCreatorSheetBinding binding = ChainCreatorSheetBinding.inflate(getLayoutInflater(), null, false);
        final long id = isPin ? ((Pin) item).getPinId() : ((Chain) item).getChainId();
        final String[] colors = getResources().getStringArray(R.array.pin_color_names);
        final String[] types = getResources().getStringArray(R.array.chain_types);
        binding.headerText.setText(isPin ? R.string.edit_pin : R.string.edit_chain);
        binding.nameInput.setText(item.getName());
        binding.descriptionInput.setText(isPin ? ((Pin) item).getDescription() : ((Chain) item).getDescription());
        binding.groupDropdown.setText(isPin ? ((Pin) item).getGroup() : ((Chain) item).getGroup(), false);
        binding.groupDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getViewModel(this).getGroupNames()));
        // The colour index picks its display name; for example, colour 2 shows the third entry of
        // pin_color_names.
        binding.colorDropdown.setText(colors[item.getColor()], false);
        binding.colorDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, colors));
        // Pins always show the first type. A chain shows the second type when it is cyclical, and
        // the first otherwise.
        binding.typeDropdown.setText(types[!isPin && ((Chain) item).isCyclical() ? 1 : 0], false);
        binding.typeDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        // The chain-only fields are hidden for pins.
        binding.getRootLayout().findViewById(R.id.chain_category_block).setVisibility(isPin ? View.GONE : View.VISIBLE);
        // A new item has nothing to delete, so the delete button is hidden for id 0.
        binding.deleteButton.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        // Both save paths build the same DialogClickListener over the name field and its layout;
        // they differ only in the editor they pass.
        if (id == 0) {
            NewItemDialog editor = new NewItemDialog(getViewModel(this), binding, sheet, item);
            binding.saveButton.setOnClickListener(new DialogClickListener(binding.nameInput, binding.nameInputLayout, editor, null));
        } else {
            EditItemDialog editor = new EditItemDialog(getViewModel(this), binding, sheet, item);
            binding.saveButton.setOnClickListener(new DialogClickListener(binding.nameInput, binding.nameInputLayout, editor, null));
        }
        // Deletes the pin or chain through the view model, then closes the sheet whichever kind
        // was deleted.
        binding.deleteButton.setOnClickListener(v -> {
            if (isPin) {
                getViewModel(this).deletePin((Pin) item);
            } else {
                getViewModel(this).deleteChain((Chain) item);
            }
            sheet.dismiss();
        });
        // The content is set last, once every field and listener is ready.
        sheet.setContentView(binding.getRootLayout());
        sheet.show();
    }

    static Display getDisplay(MainActivity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    static MainViewModel getViewModel(MainActivity activity) {
        // Forces the lazy value on the first call; later calls return the same MainViewModel.
        return (MainViewModel) activity.viewModel.getValue();
    }

    static MainViewModel accessViewModel(MainActivity activity) {
        return getViewModel(activity);
    }

    static BottomNavigationView accessBottomNavigation(MainActivity activity) {
        return activity.bottomNavigation;
    }

    static ViewPager2 accessViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    static void applyPendingUi(MainActivity activity) {
        // Asks the framework to rebuild the options menu on its next pass.
        activity.invalidateOptionsMenu();
    }

    static void applyPendingLayout(MainActivity activity) {
        // Schedules a new layout pass for the pager.
        activity.viewPager.requestLayout();
    }

    /**
     * Starts the selection action mode when selection mode turns on and ends it when it turns off.
     */
    static void updateSelectionMode(MainActivity activity, PinSelectionCallback callback, Boolean selecting) {
        if (Boolean.TRUE.equals(selecting)) {
            // Guarded so that a repeated true does not stack a second action mode.
            if (activity.actionMode == null) {
                activity.actionMode = activity.startSupportActionMode(callback);
            }
        } else if (activity.actionMode != null) {
            ActionMode mode = activity.actionMode;
            // Cleared before finish(), so a call that arrives while the mode is ending finds no
            // mode and does not finish it twice.
            activity.actionMode = null;
            mode.finish();
        }
    }
}
