/*
 * Called with one colour for each animation frame. It looks up the fragment's binding on every
 * call and applies the colour to the views that kind selects.
 */
package app.map.markers;

import android.content.res.ColorStateList;

import app.ruler.CheckpointMapBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies each frame of a colour animation: kind 6 tints the action container, kind 7 colours the
 * infobar title and icons and keeps the colour in the title's tag.
 */
final class ColorUpdateCallback implements Function1<Integer, Unit> {
    private final CheckpointMapFragment owner;
    private final int kind;

    ColorUpdateCallback(CheckpointMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer color) {
        CheckpointMapBinding binding = CheckpointMapFragment.bindingOf(owner);
        // A single-colour list, so the tint stays the same in every view state such as pressed or
        // focused.
        ColorStateList colorList = ColorStateList.valueOf(color);
        if (kind == 6) {
            binding.actionContainer.setBackgroundTintList(colorList);
        } else {
            binding.checkpointTitle.setTag(color);
            binding.checkpointTitle.setTextColor(color);
            binding.checkpointIcon.setImageTintList(colorList);
            binding.alternateIcon.setImageTintList(colorList);
        }
        return Unit.INSTANCE;
    }
}
