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
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogChainInfoBinding
import app.db.Chain
import geo.GeoUtils
import app.pins2.MainViewModel
import app.pins2.R
import util.NumberFormatter
import util.PinColors

@AndroidEntryPoint
class ChainInfoDialogFragment : DialogFragment() {

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * If setChainId is never called, this id matches no chain (unless one has id -1), so the first
     * list emission closes the dialog.
     */
    private var chainId = -1L
    private lateinit var binding: DialogChainInfoBinding

    /**
     * Sets the id of the chain whose details the dialog shows.  Call this before the
     * dialog is shown.
     */
    fun setChainId(chainId: Long) {
        this.chainId = chainId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog restored after a recreation shows the same chain.
        chainId = savedInstanceState?.getLong("chainId", chainId) ?: chainId

        // Use the Builder class for convenient dialog construction.
        val builder = AlertDialog.Builder(requireActivity(), R.style.Theme_Recce_InfoDialogs)
        val inflater = LayoutInflater.from(context)
        // Passing no parent with attach false is fine here because the dialog attaches the view
        // itself through setView.
        binding = DialogChainInfoBinding.inflate(inflater, null, false)
        builder.setView(binding.root)

        // Create the AlertDialog object and return it.
        val dialog = builder.create()

        /**
         * On change to the chains list.
         */
        viewModel.allChains.observe(this, ItemsConsumer(this))

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("chainId", chainId)
    }

    fun renderPins(allPins: List<Chain>) {

            // Find the chain matching the id we want to show
            val pin = allPins.find { it.chainId == chainId }
            // This runs on every emission of the chains list, so the dialog follows edits to the
            // chain and re-binds its listeners each time.
            if (pin != null) {
                updateDialog(pin)
            } else {
                // No chain with that id, so close the dialog
                dismiss()
            }
        }

    /**
     * Populate the dialog with information about the chain.
     *
     * @param chain the chain to be shown
     */
    private fun updateDialog(chain: Chain) {

        // Set the name and color the text with the chain's color
        binding.pinName.text = chain.name
        // The stored color is an index into PinColors.getColors(), so it must be within that array's
        // bounds.
        val chainIdx = chain.color
        val chainColor = ContextCompat.getColor(
            requireContext(),
            PinColors.getColors()[chainIdx]
        )
        binding.pinName.setTextColor(chainColor)

        // Apply the chain color to the card
        binding.root.strokeColor = chainColor

        // Outline the group label in the chain color
        val background = binding.pinGroup.background as GradientDrawable
        // Converts 2dp to pixels for the current density; for example, a density of 3 gives a 6px
        // stroke.
        val strokeWidth = NumberFormatter.dpToPx(resources, 2f).toInt()
        background.setStroke(strokeWidth, chainColor)

        // Tint the edit and map buttons and the area and route icons
        val colorStateList = ColorStateList.valueOf(chainColor)
        (binding.pinEdit as MaterialButton).backgroundTintList = colorStateList
        (binding.pinMap as MaterialButton).backgroundTintList = colorStateList
        binding.areaIcon.imageTintList = colorStateList
        binding.routeIcon.imageTintList = colorStateList

        // Make the dialog window background transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Don't show group name if not set, otherwise show group name
        if (chain.group.isBlank()) {
            binding.pinGroup.visibility = View.GONE
        } else {
            binding.pinGroup.visibility = View.VISIBLE
            binding.pinGroup.text = chain.group
        }

        // Edit and map buttons; both close the dialog
        binding.pinEdit.setOnClickListener { view ->
            onPinEditClicked(chain, view)
        }

        binding.pinMap.setOnClickListener { view ->
            onPinMapClicked(chain, view)
        }

        // Show the description only if there is one
        if (chain.description.isNotEmpty()) {
            binding.chainDescriptionHeading.visibility = View.VISIBLE
            binding.chainDescription.visibility = View.VISIBLE
            binding.chainDescription.text = chain.description
        } else {
            binding.chainDescriptionHeading.visibility = View.GONE
            binding.chainDescription.visibility = View.GONE
        }


        // Collect the names of flagged nodes and sum the distances between consecutive nodes
        var chainLength = 0.0
        val names = ArrayList<String>()
        chain.nodes.forEachIndexed { index, node ->
            if (node.isNamed) {
                names.add(node.name)
            }
            // The last node has no successor, so n nodes give n-1 segments; an empty or
            // single-node chain has length 0.0.
            if (index != chain.nodes.size - 1) {
                chainLength += GeoUtils.distanceBetween(
                    node.latLng,
                    chain.nodes[index + 1].latLng
                )
            }
        }

        // If any, show the names
        binding.chainCheckpoints.text = when (names.isEmpty()) {
            true -> binding.root.resources.getString(R.string.none)
            false -> names.joinToString()
        }

        // Cyclical chains show the enclosed area, so the summed length is unused there; an open
        // chain's length has no closing segment back to the first node.
        if (chain.isCyclical) {
            binding.chainDistance.text = NumberFormatter.formatArea(
                GeoUtils.areaEnclosed(chain.nodes.map { it.latLng })
            )
            binding.chainDistanceDesc.text = binding.root.resources.getString(R.string.area)
            binding.areaIcon.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the two icons swap.
            binding.routeIcon.visibility = View.INVISIBLE
        } else {
            binding.chainDistance.text = NumberFormatter.format(chainLength)
            binding.chainDistanceDesc.text = binding.root.resources.getString(R.string.distance)
            binding.areaIcon.visibility = View.INVISIBLE
            binding.routeIcon.visibility = View.VISIBLE
        }
    }

    /*
     * Actions started from info dialog.
     */

    /**
     * User clicked on the edit button.  Starts editing the chain and closes the dialog.
     *
     * @param pin the chain to be edited.
     * @param view The edit button, which isn't used at all
     */
    internal fun onPinEditClicked(pin: Chain, view: View) {
        viewModel.openChainEditor(pin)
        dismiss()
    }

    /**
     * User clicked on the map button.  Selects the chain and closes the dialog.
     *
     * @param pin the chain to be shown
     * @param view the map button, which isn't used at all
     */
    internal fun onPinMapClicked(pin: Chain, view: View) {
        viewModel.selectChain(pin)
        dismiss()
    }
}
