/*
 * Fragment-side injector built from the activity's components. It stores only the ruler view-model
 * component it is handed, and each inject override for the map, pin list, dial, ruler, dialogs and
 * entry points has an empty body, so the object passed in is left unchanged.
 */
package app.pins2;

import androidx.fragment.app.Fragment;

import app.map.markers.CheckpointMapFragment;
import app.chain.info.ChainInfoDialogFragment;
import app.chain.info.CoordinateInputDialog;
import app.chain.info.DialFragment;
import app.chain.info.PinInfoDialogFragment;
import entry.EntryPointFragment;
import entry.HiltEntryPoint;
import app.pins.SavedPinsFragment;
import ruler.ui.RulerFragment;

final class ActivityComponentModule extends ComponentBaseActivity {
  private final RulerViewModelComponent component;

  /**
   * Of the four arguments only the ruler view-model component is kept; the database module,
   * view-model holder and fragment are not stored.
   */
  ActivityComponentModule(RecceDatabaseModule recceDatabaseModule,
      ViewModelHolder viewModelHolder, RulerViewModelComponent rulerViewModelComponent,
                          Fragment fragment) {
    this.component = rulerViewModelComponent;
  }

  /**
   * This override, like each one below it, returns without touching the fragment it receives.
   */
  @Override
  public void injectSavedPinsFragment(SavedPinsFragment savedPinsFragment) {
  }

  @Override
  public void injectRulerFragment(RulerFragment rulerFragment) {
  }

  @Override
  public void injectHiltEntryPoint(HiltEntryPoint hiltEntryPoint) {
  }

  @Override
  public void injectChainInfoDialogFragment(ChainInfoDialogFragment chainInfoDialogFragment) {
  }

  @Override
  public void injectCheckpointMapFragment(CheckpointMapFragment checkpointMapFragment) {
  }

  @Override
  public void injectDialFragment(DialFragment dialFragment) {
  }

  @Override
  public void injectCoordinateInputDialog(CoordinateInputDialog coordinateInputDialog) {
  }

  @Override
  public void injectEntryPointFragment(EntryPointFragment entryPointFragment) {
  }

  @Override
  public void injectPinInfoDialogFragment(PinInfoDialogFragment pinInfoDialogFragment) {
  }
}
