/*
 * Inflates the ruler's empty-row binding under the app theme into a new parent and checks that
 * exactly one child is attached and that the card starts with the empty-list text.
 */
package app.ruler;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.pins2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerEmptyItemBindingTest {
    @Test
    public void inflatesThePackagedLayout() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Recce);
        FrameLayout parent = new FrameLayout(context);
        RulerEmptyItemBinding binding = RulerEmptyItemBinding.inflate(LayoutInflater.from(context), parent, true);
        assertEquals(1, parent.getChildCount());
        // The cast assumes the card's first child is the TextView, so a layout that puts another
        // view first fails here with a ClassCastException.
        TextView text = (TextView) binding.getRootCard().getChildAt(0);
        assertEquals(context.getString(R.string.ruler_empty), text.getText().toString());
    }
}
