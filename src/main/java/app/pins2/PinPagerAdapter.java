package app.pins2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.map.markers.CheckpointMapFragment;
import app.chain.info.DialFragment;
import app.pins.SavedPinsFragment;
import ruler.ui.RulerFragment;

/**
 * Four-page ViewPager2 adapter.
 *
 * PAGE LAYOUT
 * ───────────
 * 0  CheckpointMapFragment (single reused instance)
 * 1  SavedPinsFragment
 * 2  DialFragment
 * 3  RulerFragment
 */
public final class PinPagerAdapter extends FragmentStateAdapter {

    /** Instance returned for the first page every time. */
    private final CheckpointMapFragment firstPage = new CheckpointMapFragment();

    public PinPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            // Page 0 always gets the one instance held in firstPage; pages 1 to 3 get a fresh
            // fragment on each call.
            case 0:  return firstPage;
            case 1:  return new SavedPinsFragment();
            case 2:  return new DialFragment();
            // Any position other than 0, 1 or 2 falls through here, so an out-of-range position
            // also yields a RulerFragment.
            default: return new RulerFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the four pages in createFragment, whose positions run 0 to 3.
        return 4;
    }
}
