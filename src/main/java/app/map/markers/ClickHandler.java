/*
 * Routes clicks from map and list screens to their handlers: adding a checkpoint with haptic
 * feedback, infobar taps for a checkpoint or pin, list item taps passed to a callback, and the
 * saved-pins add button. Each constructor stores a target and an argument as plain Objects and
 * sets the kind from its parameter types. onClick later switches on that kind to cast them back
 * and call the matching handler.
 */
package app.map.markers;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;
import app.pins.SavedPinsFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for six targets. Each constructor fixes the kind, and onClick casts target
 * and argument back to the types that constructor took: 0 add checkpoint, 1 checkpoint infobar, 2
 * pin infobar, 3 chain item, 4 pin item, 5 saved-pins submit.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Holds the second constructor argument, whose real type is known only through kind.
     */
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * Overloads are told apart by parameter types: a Pin with a CheckpointMapFragment gives kind
     * 2, and a Pin with a Function1 gives kind 4.
     */
    public ClickHandler(CheckpointMapFragment target, FloatingActionButton argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public ClickHandler(SavedPinsFragment target, TextInputEditText argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public ClickHandler(CheckpointMapFragment target, ChainNode argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public ClickHandler(CheckpointMapFragment target, Pin argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public ClickHandler(Function1 target, Chain argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public ClickHandler(Function1 target, Pin argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        // Kind is set only by the constructors, so it is always 0 to 5, and each cast below
        // matches what that constructor stored.
        switch (this.kind) {
            case 0: {
                CheckpointMapFragment fragment = (CheckpointMapFragment) this.target;
                FloatingActionButton this_apply = (FloatingActionButton) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // The checkpoint call gets null and 1, the same arguments ButtonClickListener uses
                // for its default kind.
                CheckpointMapFragment.addCheckpointAtCenter(fragment, null, 1);
                // The feedback runs only after the checkpoint call returns.
                this_apply.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                break;
            }
            case 1:
                // The infobar handlers get the clicked view as well as the object captured at
                // construction.
                CheckpointMapFragment.onCheckpointInfobarClick((CheckpointMapFragment)this.target, (ChainNode)this.argument, v);
                break;
            case 2:
                CheckpointMapFragment.onPinInfobarClick((CheckpointMapFragment)this.target, (Pin)this.argument, v);
                break;
            // List item clicks pass the captured Chain or Pin to the callback and ignore the
            // clicked view.
            case 3: {
                Function1 onItemClick = (Function1) this.target;
                Chain chain = (Chain) this.argument;
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(chain, "$chain");
                onItemClick.invoke(chain);
                break;
            }
            case 4: {
                Function1 onItemClick = (Function1) this.target;
                Pin pin = (Pin) this.argument;
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(pin, "$pin");
                onItemClick.invoke(pin);
                break;
            }
            // Only the SavedPinsFragment constructor sets kind 5, which lands here, and the
            // clicked view is forwarded too.
            default:
                SavedPinsFragment.onAddPinButtonClick((SavedPinsFragment)this.target, (TextInputEditText)this.argument, v);
                break;
        }
    }
}
