/*
 * Forwards a long click to a handler chosen by a type code set in the constructor: either the
 * checkpoint fragment with a button, or a Callback given a Chain or a Pin.
 */
package app.map.markers;

import android.view.View;
import android.widget.Button;

import callback.Callback;
import app.db.Chain;
import app.db.Pin;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final int type;
  public final Object owner;
  public final Object item;

  @Override
  public final boolean onLongClick(View v) {
    switch (this.type) {
      case 0:
        CheckpointMapFragment.onNewCheckpointLongClick(
            (CheckpointMapFragment) this.owner,
            (Button) this.item,
            v);
        // The fragment case always reports the long click as handled.
        return true;
      case 1:
        Callback handler = (Callback) this.owner;
        Chain chain = (Chain) this.item;
        // The callback's result decides whether the click is consumed; it must return a Boolean,
        // because the cast and unboxing fail otherwise.
        return ((Boolean) handler.invoke(chain)).booleanValue();
      default:
        Callback handler2 = (Callback) this.owner;
        Pin pin = (Pin) this.item;
        return ((Boolean) handler2.invoke(pin)).booleanValue();
    }
  }

  public ItemLongClickListener(CheckpointMapFragment checkpointMapFragment, Button button) {
    this.type = 0;
    this.owner = checkpointMapFragment;
    this.item = button;
  }

  public ItemLongClickListener(Callback onItemLongClick, Chain chain) {
    this.type = 1;
    this.owner = onItemLongClick;
    this.item = chain;
  }

  public ItemLongClickListener(Callback onItemLongClick, Pin pin) {
    this.type = 2;
    this.owner = onItemLongClick;
    this.item = pin;
  }
}
