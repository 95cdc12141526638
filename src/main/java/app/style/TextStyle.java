/*
 * Abstract text style created with an integer type, whose subclasses set weight, apply typefaces
 * and supply a renderer.
 */
package app.style;

import android.graphics.Typeface;

public abstract class TextStyle {
    public TextStyle(int type) {}

    public abstract void setWeight(int weight);

    public abstract void applyTypeface(Typeface typeface, boolean includeFakeBold);

    public abstract LiveDataObserver getRenderer();
}
