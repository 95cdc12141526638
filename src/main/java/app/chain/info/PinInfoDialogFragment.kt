/*
 * Shows one saved pin in an alert dialog: its name, group, position in four coordinate formats and
 * description, tinted in the pin's color, with buttons to open it elsewhere, show it on the map or
 * edit it. The pin is picked by pinId, which the caller sets and the saved state carries across
 * recreation. onCreateDialog inflates the layout into binding and subscribes to the shared pin
 * list. onPinsLoaded fills the views from a list, so binding must be set before it runs.
 */
package app.chain.info

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import prefs.CoordinateSystem as CoordinateFormat
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogPinInfoBinding
import app.db.Pin
import app.pins2.MainViewModel
import app.pins2.R
import util.NumberFormatter
import util.PinColors

@AndroidEntryPoint
class PinInfoDialogFragment : DialogFragment() {

    private lateinit var binding: DialogPinInfoBinding

    /**
     * Scoped to the activity, so the pin list and the map and editor actions go through the
     * activity's MainViewModel instance.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * -1L means no pin chosen; onPinsLoaded then finds no match, unless a pin has that id, and
     * dismisses.
     */
    var pinId: Long = -1L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog restored after a recreation shows the same pin.
        pinId = savedInstanceState?.getLong("pinId", pinId) ?: pinId
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity(), R.style.Theme_Recce_InfoDialogs)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // No parent and no attaching, because the builder places the view itself.
        binding = DialogPinInfoBinding.inflate(inflater, null, false)
        builder.setView(binding.root)
        val dialog = builder.create()
        // The fragment is both the lifecycle owner of this subscription and the object handed to
        // ItemsConsumer.
        viewModel.allPins.observe(this, ItemsConsumer(this))
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateDialog after recreation.
        outState.putLong("pinId", pinId)
    }

    fun onPinsLoaded(allPins: List<Pin>) {
            // The pin this dialog shows; it is closed once the pin is gone.
            val pin = allPins.firstOrNull { it.pinId == pinId }
            if (pin != null) {
                binding.pinName.text = pin.name
                // pin.color is an index into the palette, so a value outside its range throws.
                val color = ContextCompat.getColor(requireContext(), PinColors.getColors()[pin.color])
                binding.pinName.setTextColor(color)
                binding.root.strokeColor = color
                // The layout must give pinGroup a GradientDrawable background, or this cast
                // throws.
                val drawable = binding.pinGroup.background as GradientDrawable
                drawable.setStroke(
                    NumberFormatter.dpToPx(resources, 2.0f).toInt(),
                    color
                )
                // One tint for all three buttons; each cast needs the view to be a MaterialButton.
                val tint = ColorStateList.valueOf(color)
                (binding.pinOpenIn as MaterialButton).backgroundTintList = tint
                (binding.pinMap as MaterialButton).backgroundTintList = tint
                (binding.pinEdit as MaterialButton).backgroundTintList = tint
                // The fragment's own dialog, not the local one above.
                this@PinInfoDialogFragment.dialog?.window?.setBackgroundDrawableResource(
                    android.R.color.transparent
                )
                // isBlank also hides a group made only of spaces, while the description check
                // below uses isNotEmpty and still shows such text.
                if (pin.group.isBlank()) {
                    binding.pinGroup.visibility = View.GONE
                } else {
                    binding.pinGroup.visibility = View.VISIBLE
                    binding.pinGroup.text = pin.group
                }
                // The same latitude and longitude are formatted four times, once per coordinate
                // system.
                binding.pinLatLng.text = viewModel.formatCoordinate(
                    pin.latitude,
                    pin.longitude,
                    CoordinateFormat.WGS84
                )
                binding.pinUtmGrid.text = viewModel.formatCoordinate(
                    pin.latitude,
                    pin.longitude,
                    CoordinateFormat.UTM
                )
                binding.pinMgrsGrid.text = viewModel.formatCoordinate(
                    pin.latitude,
                    pin.longitude,
                    CoordinateFormat.MGRS
                )
                binding.pinKertauGrid.text = viewModel.formatCoordinate(
                    pin.latitude,
                    pin.longitude,
                    CoordinateFormat.KERTAU
                )
                if (pin.description.isNotEmpty()) {
                    binding.pinDescriptionHeading.visibility = View.VISIBLE
                    binding.pinDescription.visibility = View.VISIBLE
                    binding.pinDescription.text = pin.description
                } else {
                    binding.pinDescriptionHeading.visibility = View.GONE
                    binding.pinDescription.visibility = View.GONE
                }
                binding.pinOpenIn.setOnClickListener(PinClickListener(pin, this))
                // Listeners are set again on each refresh, so they act on the latest copy of the
                // pin, and each action closes the dialog.
                binding.pinMap.setOnClickListener {
                    viewModel.showOnMap(pin)
                    dismiss()
                }
                binding.pinEdit.setOnClickListener {
                    viewModel.openPinEditor(pin)
                    dismiss()
                }
            } else {
                // Reached when the pin was removed or pinId was never set.
                dismiss()
            }
        }
}
