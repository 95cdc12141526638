/*
 * Drives the saved-items page of MainActivity under Robolectric. Each test launches the activity,
 * moves the ViewPager2 to page 1, and takes that page's fragment and binding. It then adds pins
 * and chains through the MainViewModel and reads the cards back out of the RecyclerView. Room
 * writes finish off the main thread, so list checks go through await, which alternates main-looper
 * idling with short sleeps. Cards are read only after card forces a measure and layout, since the
 * list binds no view holders before that. Menu actions, taps and dialogs are driven directly, and
 * their effect is checked on the cards, the model or the started intents.
 */
package app.pins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.chain.info.ChainInfoDialogFragment;
import app.chain.info.PinInfoDialogFragment;
import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;
import app.db.ShareCodec;
import app.pins2.MainActivity;
import app.pins2.MainViewModel;
import app.pins2.R;
import app.ruler.FragmentSavedBinding;

import gom.ap.s3d.database.RecceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.CoordinateSystem;
import prefs.SortBy;

@RunWith(RobolectricTestRunner.class)
public class SavedPinsFragmentTest {
    private MainActivity activity;
    private MainViewModel model;
    private SavedPinsFragment fragment;
    private FragmentSavedBinding binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // The saved page is index 1. Moving there without a smooth scroll and then idling lets the
        // pager's adapter create and attach its fragment before it is looked up.
        pager.setCurrentItem(1, false);
        idle();
        // The tag "f1" is the one ViewPager2's FragmentStateAdapter gives the fragment for item id
        // 1, and it exists only after the pager has shown that item.
        fragment = (SavedPinsFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // The binding is taken from the fragment instead of being inflated anew, so the views
        // checked are the ones the fragment itself updates.
        binding = SavedPinsFragment.getBinding(fragment);
        // The tests rely on this being the instance the page observes, since pins added through it
        // appear as cards.
        model = new ViewModelProvider(activity).get(MainViewModel.class);
    }

    @After
    public void tearDown() {
        // The app keeps one database for the process; each test starts with a new one.
        RecceDatabase.setInstance(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, running main-looper tasks each
     * round so Room's background results reach the LiveData observers. A last idle and assertTrue
     * fail the test if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The list is given an exact size of 480 by 2000 pixels and laid out on every call, because
     * without a layout pass findViewHolderForAdapterPosition returns null. The tall height lets
     * all three cards used here be bound at once.
     */
    private View card(int position) {
        RecyclerView list = binding.pinRecyclerview;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Collects the card names in adapter order, laying the list out once per card through card.
     * The index of a name in this list is the adapter position the tests use to pick a card.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < binding.pinRecyclerview.getAdapter().getItemCount(); i++) {
            names.add(text(card(i), R.id.card_name));
        }
        return names;
    }

    private int count() {
        return binding.pinRecyclerview.getAdapter().getItemCount();
    }

    /** Pins Bravo (group A) and alpha (group B), then the chain Charlie (group C). */
    private void addThree() throws InterruptedException {
        model.addPin(new Pin("Bravo", 1.5, 103.5, 1, 0L, "A", ""));
        model.addPin(new Pin("alpha", 2.5, 104.5, 2, 0L, "B", ""));
        // The chain's card shows its first node, 3.5, 101.5, as its position, which the first test
        // checks.
        model.addChain(new Chain("Charlie", Arrays.asList(new ChainNode("", new LatLng(3.5, 101.5), null),
                new ChainNode("", new LatLng(3.6, 101.6), null)), 3, 0L, "C", false, ""));
        // All three writes complete in the background, so waiting on the adapter count makes sure
        // every card exists before a test reads them.
        await(() -> count() == 3);
    }

    private void menu(int id) {
        binding.pinAppBar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void listsPinsAndChainsAsCardsThatOpenOnTapWithAnEmptyViewWhenThereAreNone() throws InterruptedException {
        // With nothing stored, the page shows the empty view in place of the list. The wait is
        // needed because even the first empty result arrives from Room's background query.
        await(() -> binding.pinEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.pinRecyclerview.getVisibility());
        addThree();
        assertEquals(View.GONE, binding.pinEmptyView.getVisibility());
        assertEquals(View.VISIBLE, binding.pinRecyclerview.getVisibility());
        // Expected card texts are built with the model's own formatter and its current coordinate
        // system, so the checks hold whatever system the preferences start with.
        CoordinateSystem system = (CoordinateSystem) model.getCoordinateSystem().getValue();
        // Cards are located by name, since these checks do not depend on the default sort order.
        View chain = card(names().indexOf("Charlie"));
        assertEquals("C", text(chain, R.id.card_group));
        assertEquals(model.formatCoordinate(3.5, 101.5, system), text(chain, R.id.card_position));
        View pin = card(names().indexOf("Bravo"));
        assertEquals(model.formatCoordinate(1.5, 103.5, system), text(pin, R.id.card_position));

        // A tap opens the item's info dialog.
        pin.performClick();
        chain.performClick();
        idle();
        // The pin dialog is matched to Bravo by id, which is known only from the model's pin list.
        assertEquals(((PinInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_info")).getPinId(),
                ((List<Pin>) model.getAllPins().getValue()).stream().filter(p -> p.getName().equals("Bravo")).findFirst().get().getPinId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("chain_info") instanceof ChainInfoDialogFragment);
    }

    @Test
    public void eachSortOrdersTheCardsAndIsKept() throws InterruptedException {
        addThree();
        menu(R.id.sort_by_alphabetical_asc);
        // alpha before Bravo shows that the name sort ignores case, since a plain String
        // comparison would put the capital B first.
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), names());
        menu(R.id.sort_by_alphabetical_dsc);
        assertEquals(Arrays.asList("Charlie", "Bravo", "alpha"), names());
        // The chosen sort field and direction are written to the model, which is how they are
        // kept.
        assertEquals(SortBy.NAME, model.getSortBy());
        assertFalse(model.isSortAscending());
        // Time is the order of the ids: pins 1 and 2, chain 1.
        menu(R.id.sort_by_time_asc);
        // Bravo and Charlie share id 1 and keep the pin first in both directions. alpha, with id
        // 2, comes last ascending and first descending.
        assertEquals(Arrays.asList("Bravo", "Charlie", "alpha"), names());
        menu(R.id.sort_by_time_dsc);
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), names());
        menu(R.id.sort_by_group);
        // Group order follows the group strings A, B, C, which here matches Bravo, alpha, Charlie.
        assertEquals(Arrays.asList("Bravo", "alpha", "Charlie"), names());
        assertEquals(SortBy.GROUP, model.getSortBy());
    }

    @Test
    public void longPressSelectsThenDeleteShowsASnackbarWhoseUndoRestores() throws InterruptedException {
        addThree();
        menu(R.id.sort_by_alphabetical_asc);
        // Sorting first fixes the positions: 0 is alpha, 1 is Bravo and 2 is Charlie. A long press
        // starts selection mode and selects that card.
        assertTrue(card(0).performLongClick());
        assertTrue((Boolean) model.getSelectionMode().getValue());
        // Once selection mode is on, a plain tap toggles a card's selection instead of opening its
        // info dialog.
        card(2).performClick();
        assertTrue(((MaterialCardView) card(0)).isChecked());
        assertFalse(((MaterialCardView) card(1)).isChecked());
        assertTrue(((MaterialCardView) card(2)).isChecked());
        // The floating action button is shown while items are selected.
        assertEquals(View.VISIBLE, binding.pinFab.getVisibility());

        // The delete goes through the model directly, yet the snackbar checked below still
        // appears, so the page reacts to the model's state and not to the action that called it.
        model.deleteSelectedItems();
        await(() -> count() == 1);
        // The one card left, Bravo, is no longer checked and the button is gone, so deleting also
        // ends selection mode.
        assertFalse(((MaterialCardView) card(0)).isChecked());
        assertEquals(View.GONE, binding.pinFab.getVisibility());
        View action = binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_action);
        TextView message = binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_text);
        // The message counts both deleted items, one pin and one chain.
        assertEquals("2 items deleted", message.getText().toString());
        // Undo puts both items back, and they return in alphabetical order because the name sort
        // chosen earlier is still in force.
        action.performClick();
        await(() -> count() == 3);
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), names());
    }

    @Test
    public void aGoodShareCodeImportsAndABadOneShowsTheError() throws InterruptedException {
        ViewGroup dial = binding.pinFab;
        // The dial's last child is clicked before the import item, which then shows the share-code
        // dialog that is read back as the latest AlertDialog.
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        dial.findViewById(R.id.import_share_code).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextInputEditText input = dialog.findViewById(R.id.share_code_input);
        TextInputLayout layout = dialog.findViewById(R.id.share_code_layout);

        // Input that does not decode sets the error string on the layout and leaves the dialog
        // open.
        input.setText("not a share code");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.share_code_error), String.valueOf(layout.getError()));
        assertTrue(dialog.isShowing());

        // A code built by ShareCodec from one pin and no chains is accepted. The dialog closes,
        // and the list, empty until now, shows only Delta once Room has stored it.
        input.setText(ShareCodec.encode(Collections.singletonList(new Pin("Delta", 4.5, 100.5, 0, 0L, "", "")),
                Collections.emptyList()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        await(() -> count() == 1);
        assertEquals(Collections.singletonList("Delta"), names());
    }

    @Test
    public void settingsChangeOfCoordinateSystemChangesTheCards() throws InterruptedException {
        model.addPin(new Pin("Echo", 1.5, 103.5, 0, 0L, "", ""));
        await(() -> count() == 1);
        String before = text(card(0), R.id.card_position);

        // The settings item starts SettingsActivity through an intent. Robolectric records the
        // intent without launching anything, so the test builds the activity itself from that
        // intent.
        menu(R.id.settings);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The settings screen is the fragment placed in android.R.id.content.
        SettingsFragment screen = (SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        IntListPreference preference = screen.findPreference("coordinate_system");
        // The preference stores the enum's ordinal as a string. Setting it writes shared
        // preferences, which the model reads through its coordinate-system LiveData.
        preference.setValue(String.valueOf(CoordinateSystem.WGS84.ordinal()));
        idle();

        // After one idle, both the model's coordinate system and the card's position text follow
        // the new value without the saved page being rebuilt.
        assertEquals(CoordinateSystem.WGS84, model.getCoordinateSystem().getValue());
        String after = text(card(0), R.id.card_position);
        assertNotEquals(before, after);
        assertEquals(model.formatCoordinate(1.5, 103.5, CoordinateSystem.WGS84), after);
    }
}
