package entry;

import androidx.fragment.app.Fragment;

/**
 * A fragment the fragment component can inject; it has no members of its own.
 */
public class EntryPointFragment extends Fragment {
}
