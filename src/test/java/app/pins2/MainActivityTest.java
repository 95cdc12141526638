/*
 * Checks MainActivity as a whole under Robolectric. launch sets the activity up through an
 * ActivityController, which is kept so tests can recreate the activity, and takes the
 * activity-scoped MainViewModel, the bottom navigation and the pager. Tests act through the model
 * or the views, then idle the main looper and check what the activity shows: the page, the title,
 * dialogs, the action mode and started intents. Room queries and share encoding finish off the
 * main thread, so find and the share loop poll with short sleeps until results arrive. The helpers
 * save, find, savedCard and enabled hold the repeated steps.
 */
package app.pins2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import app.chain.info.ChainInfoDialogFragment;
import app.chain.info.PinInfoDialogFragment;
import app.db.Chain;
import app.db.Pin;

import java.util.Collections;
import java.util.List;

import gom.ap.s3d.database.RecceDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainViewModel model;
    private BottomNavigationView navigation;
    private ViewPager2 pager;

    @After
    public void resetDatabase() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    @Before
    public void launch() {
        // setup runs the activity through create, start and resume and makes it visible. The
        // controller is kept because later tests call recreate on it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        model = new ViewModelProvider(activity).get(MainViewModel.class);
        navigation = activity.findViewById(R.id.bottom_navigation);
        pager = activity.findViewById(R.id.view_pager);
        // Runs whatever setup posted to the main looper before any test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsThroughRecceAppOnTheMapPageAndKeepsNavigationAndTitleInStep() {
        // The activity runs under RecceApp as its Application.
        assertTrue(activity.getApplication() instanceof RecceApp);
        assertEquals(activity.getString(R.string.map), activity.getTitle().toString());
        assertEquals(R.id.btm_nav_map, navigation.getSelectedItemId());
        // On the map page, swiping between pages is turned off.
        assertFalse(pager.isUserInputEnabled());

        // Selecting a navigation item moves the pager. The ruler item leads to page 3, where the
        // title becomes the pins string and swiping is on again.
        navigation.setSelectedItemId(R.id.btm_nav_ruler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.pins), activity.getTitle().toString());
        assertTrue(pager.isUserInputEnabled());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The link also works in reverse: moving the pager to page 1 selects the saved item.
        assertEquals(R.id.btm_nav_saved, navigation.getSelectedItemId());
    }

    @Test
    public void editorSheetSavesANewPinAndAFinishedChain() throws InterruptedException {
        // Opening the editor with null starts a new pin, and save then fills in and submits the
        // bottom sheet.
        model.openPinEditor(null);
        save("Cairn");
        // find returns null if the name never appears within its polling, which makes
        // assertNotNull fail.
        assertNotNull(find(model.getAllPins(), "Cairn"));

        // Two points and finishChain hand the drawn chain to the same editor sheet, where it is
        // named and saved.
        model.addChainPoint(new LatLng(51.0, -1.0), "a");
        model.addChainPoint(new LatLng(51.1, -1.1), "b");
        model.finishChain();
        save("Ridge walk");
        assertNotNull(find(model.getAllChains(), "Ridge walk"));
    }

    @Test
    public void selectionModeStartsAndEndsTheActionMode() {
        pager.setCurrentItem(1, false);
        // While selection mode lasts on the saved page, every navigation item is disabled and the
        // pager does not swipe.
        model.startSelectionMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, enabled(navigation.getMenu()));
        assertFalse(pager.isUserInputEnabled());

        // clearSelection ends the mode and turns both back on.
        model.clearSelection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, enabled(navigation.getMenu()));
        assertTrue(pager.isUserInputEnabled());
    }

    @Test
    public void themePreferenceSetsTheNightMode() {
        // The change reaches the observer at once, on the main thread.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("theme", 2).commit();
        // A value of 2 gives MODE_NIGHT_YES and 0 gives MODE_NIGHT_FOLLOW_SYSTEM. commit writes
        // synchronously, so no idle is needed between the write and the check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("theme", 0).commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void infoValuesOpenTheirDialogs() throws InterruptedException {
        model.addPin(new Pin("Mast", 52.0, 0.5, 1, 0L, "", ""));
        model.addChain(new Chain("Loop", Collections.emptyList(), 2, 0L, "", true, ""));
        // find waits until Room's lists hold the new items, so the objects passed on carry their
        // stored ids.
        Pin pin = (Pin) find(model.getAllPins(), "Mast");
        Chain chain = (Chain) find(model.getAllChains(), "Loop");
        // Both dialogs are asked for through the model, and after an idle the activity holds them
        // under the tags pin_info and chain_info.
        model.showPinInfo(pin);
        model.showChainInfo(chain);
        shadowOf(Looper.getMainLooper()).idle();
        PinInfoDialogFragment pinInfo = (PinInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_info");
        assertEquals(pin.getPinId(), pinInfo.getPinId());
        assertTrue(pinInfo.getDialog().isShowing());
        ChainInfoDialogFragment chainInfo = (ChainInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chain_info");
        assertTrue(chainInfo.getDialog().isShowing());

        // A closed dialog does not come back after a recreation; one still open is restored, once.
        pinInfo.dismiss();
        activity = controller.recreate().get();
        // After each recreation, the list is loaded again before the restored dialogs are checked.
        find(model.getAllChains(), "Loop");
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("pin_info"));
        chainInfo = (ChainInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chain_info");
        assertTrue(chainInfo.getDialog().isShowing());
        // Counting ChainInfoDialogFragment instances catches a restored dialog that is shown a
        // second time.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ChainInfoDialogFragment).count());

        // An open pin dialog comes back with its pin too.
        model.showPinInfo(pin);
        activity = controller.recreate().get();
        find(model.getAllPins(), "Mast");
        pinInfo = (PinInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_info");
        assertTrue(pinInfo.getDialog().isShowing());
    }

    @Test
    public void shareOpensTheChooserOncePerTapAndNotAgainAfterRecreate() throws InterruptedException {
        model.addPin(new Pin("Mast", 52.0, 0.5, 1, 0L, "", ""));
        model.toggleSelection(((Pin) find(model.getAllPins(), "Mast")).getPinId(), false);
        // The action mode callback is driven directly, with a null mode and a fake menu item for
        // the share action.
        new PinSelectionCallback(activity).onActionItemClicked(null, new RoboMenuItem(R.id.share));
        ShadowApplication application = shadowOf(activity.getApplication());
        Intent chooser = null;
        // The share code is built in the background, so started activities are polled up to 200
        // times, 10 ms apart, until the chooser intent appears.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = application.getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // After recreation no second chooser is started, so the share result is delivered once and
        // not replayed to the new activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, application.getNextStartedActivity());
    }

    @Test
    public void addToRulerShowsTheRulerPageWithTheNewRows() throws InterruptedException {
        model.addPin(new Pin("Cairn", 51.0, -1.0, 0, 0L, "", ""));
        find(model.getAllPins(), "Cairn");
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // savedCard is read after the idle so the list has bound the card, and the long press
        // selects it.
        assertTrue(savedCard().performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(savedCard().isChecked());
        // Adding to the ruler moves the pager to the ruler page, tag f3, whose list then holds one
        // row titled with the pin's name.
        new PinSelectionCallback(activity).onActionItemClicked(null, new RoboMenuItem(R.id.add_to_ruler));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        RecyclerView rows = activity.getSupportFragmentManager().findFragmentByTag("f3").requireView()
                .findViewById(R.id.ruler_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Cairn", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ruler_entry_title)).getText().toString());

        // Back on the saved page the selection has gone from the card, which can be selected again.
        navigation.setSelectedItemId(R.id.btm_nav_saved);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialCardView card = savedCard();
        assertFalse(card.isChecked());
        assertTrue(card.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isChecked());
    }

    /**
     * Returns the bound view at position 0 of the saved page's list, reached through the f1
     * fragment, so the list must already have laid that card out.
     */
    private MaterialCardView savedCard() {
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.pin_recyclerview);
        return (MaterialCardView) list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Idles first so the sheet the model asked for is showing and is the latest dialog. It then
     * types the name and presses save, which must close the sheet.
     */
    private void save(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.new_chain_name_edit_text)).setText(name);
        sheet.findViewById(R.id.new_chain_save).performClick();
        assertFalse(sheet.isShowing());
    }

    /** The item so named in the list the live data gives (Room fills it in the background), or null. */
    private Object find(LiveData items, String name) throws InterruptedException {
        // Room's LiveData only queries while it has an active observer, so an empty observer tied
        // to the activity keeps it filled. getValue is then polled up to 200 times, 10 ms apart,
        // about two seconds.
        items.observe(activity, value -> { });
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<?> list = (List<?>) items.getValue();
            if (list != null) {
                for (Object item : list) {
                    // Pins and chains are told apart by type, and any other item type would fail
                    // the Chain cast.
                    if (name.equals(item instanceof Pin ? ((Pin) item).getName() : ((Chain) item).getName())) {
                        return item;
                    }
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** TRUE when every item is enabled, FALSE when none is, else null. */
    private static Boolean enabled(Menu menu) {
        int count = 0;
        for (int i = 0; i < menu.size(); i++) {
            count += menu.getItem(i).isEnabled() ? 1 : 0;
        }
        // An empty menu counts as TRUE, since a count of zero equals its size. A menu with two of
        // four items enabled gives null.
        return count == menu.size() ? Boolean.TRUE : count == 0 ? Boolean.FALSE : null;
    }
}
