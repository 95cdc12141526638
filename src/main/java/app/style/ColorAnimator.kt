/*
 * Starts value animators for colours and marker rotation, and passes each frame's value to a
 * callback the caller supplies.
 */
@file:JvmName("ColorAnimator")

package app.style

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color

/** Animates from this colour to [to], passing each frame's colour to [onUpdate]. */
fun Int.animateColor(to: Int, durationMs: Long, onUpdate: (Int) -> Unit) {
  // ArgbEvaluator blends each channel separately, alpha included, so a fade can change
  // transparency as well as hue.
  ValueAnimator.ofObject(ArgbEvaluator(), this, to).apply {
    duration = durationMs
    addUpdateListener { onUpdate(it.animatedValue as Int) }
    // start needs a thread with a Looper. The animator is not returned, so the caller cannot
    // cancel it.
    start()
  }
}

/** Animates from this tint's default colour (transparent when there is none) to [to]. */
fun ColorStateList?.animateTint(to: Int, durationMs: Long, onUpdate: (Int) -> Unit) {
  (this?.defaultColor ?: Color.TRANSPARENT).animateColor(to, durationMs, onUpdate)
}

/** Animates a marker rotation in degrees from [from] to [to]. */
fun rotateMarker(from: Float, to: Float, durationMs: Long, interpolator: TimeInterpolator, onUpdate: (Float) -> Unit) {
  // Interpolates the raw numbers, so going from 350 to 10 turns through 340 degrees rather than
  // 20.
  ValueAnimator.ofFloat(from, to).apply {
    duration = durationMs
    this.interpolator = interpolator
    addUpdateListener { onUpdate(it.animatedValue as Float) }
    start()
  }
}
