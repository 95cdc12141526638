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
 * 0  CheckpointMapFragment
 * 1  SavedPinsFragment
 * 2  DialFragment
 * 3  RulerFragment
 */
public final class PinPagerAdapter extends FragmentStateAdapter {

    public PinPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            // Every page gets a fresh fragment on each call: the pager asks again for a page it
            // dropped and restores the page's saved state into the new fragment.
            case 0:  return new CheckpointMapFragment();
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
