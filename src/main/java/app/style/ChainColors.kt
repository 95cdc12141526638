/*
 * Index-based tables of colour and marker resources, plus a dp-to-pixel conversion.
 */
@file:JvmName("ChainColors")

package app.style

import android.content.res.Resources
import android.util.TypedValue
import app.pins2.R
import util.PinColors

/** Colour resources by the colour index of a pin or chain. */
fun colors(): Array<Int> = PinColors.getColors().toTypedArray()

/** Map marker drawables by the colour index of a pin. */
fun markerIcons(): IntArray = intArrayOf(
  R.drawable.ic_pin_red, R.drawable.ic_pin_orange, R.drawable.ic_pin_yellow, R.drawable.ic_pin_green,
  R.drawable.ic_pin_blue, R.drawable.ic_pin_purple, R.drawable.ic_pin_brown, R.drawable.ic_pin_grey
)

/**
 * Multiplies dp by the screen density: 16 dp on a screen of density 2.0 gives 32 px.
 */
fun Resources.dpToPx(dp: Float): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
