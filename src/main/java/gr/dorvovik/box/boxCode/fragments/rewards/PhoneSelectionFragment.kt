/*
 * Bottom sheet that lists phone numbers from the given assets and hands the chosen one back to the
 * caller. getInstance stores the list and an optional preselected number, and initUI uses them
 * once the view exists. initUI builds the adapter and defaults the selection to the first entry's
 * msisdn. The accept button stays disabled until the adapter calls didSelectPhone. Tapping accept
 * passes the current selection to the external PhoneSelectionListener and dismisses the sheet.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.PhoneSelectionAdapter
import gr.dorvovik.box.boxCode.adapters.PhoneSelectionAdapterListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetFragment
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.FragmentPhoneSelectionBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo

class PhoneSelectionFragment : BaseBottomSheetFragment(), PhoneSelectionAdapterListener {
    companion object {
        /**
         * The values are assigned to plain fields rather than the arguments Bundle, so an instance
         * recreated by the system starts with an empty list and a null selection.
         */
        fun getInstance(phones: ArrayList<KmmAssetsInfo>, selected: String?): PhoneSelectionFragment {
            return PhoneSelectionFragment().apply {
                this.phones = phones
                this.selected = selected
            }
        }
    }
    private var phones: ArrayList<KmmAssetsInfo> = arrayListOf()
    private var binding: FragmentPhoneSelectionBinding? = null
    var listener: PhoneSelectionListener? = null
    var selected: String? = null
    private lateinit var adapter: PhoneSelectionAdapter

    private fun initUI() {
        // Returns before any setup when the fragment is not attached, which leaves the adapter
        // uninitialised.
        val ctx = context ?: return
        setupColorsWithRAD()
        // Starts disabled so accept only works after the user picks a row through didSelectPhone,
        // even when a default selection exists.
        binding?.acceptImage?.isEnabled = false
        adapter = PhoneSelectionAdapter(ctx)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(ctx)
        adapter.listener = this

        // For example, with no preselection and phones [A, B], selected becomes A's msisdn; with
        // an empty list it stays null.
        if (selected == null && phones.isNotEmpty()) {
            selected = phones[0].msisdn
        }

        adapter.setData(phones, selected)

        binding?.acceptImage?.setOnClickListener {
            // Drops taps that arrive while an earlier tap still has the view disabled.
            if (!it.isEnabled) return@setOnClickListener

            // Ignore further taps until the view is re-enabled
            val wasEnabled = it.isEnabled
            it.isEnabled = false

            // After 600 ms the button returns to its state before the tap, which is always enabled
            // here because disabled taps return early.
            Handler(Looper.getMainLooper()).postDelayed({
                it.isEnabled = wasEnabled
            }, 600L)

            // The non-null assertion holds because only didSelectPhone enables the button, and it
            // stores a non-null value first.
            listener?.didSelectPhone(selected = selected!!, fragment = this@PhoneSelectionFragment)
            dismiss()
        }
    }


    /**
     * Applies the shared neutral scheme's text, background and accent colours to the sheet's
     * views.
     */
    private fun setupColorsWithRAD() {
        binding?.title?.setTextColor(neutralScheme.basicText.intColor)
        binding?.titleContainer?.setBackgroundTint(neutralScheme.basicBackground.intColor)
        binding?.acceptImage?.setColorFilter(neutralScheme.basicAccent.intColor)
        binding?.restContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun didSelectPhone(selected: String) {
        binding?.acceptImage?.isEnabled = true
        this.selected = selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the custom bottom sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhoneSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI needs the binding created in onCreateView, so it runs here.
        initUI()

        dialog?.let {
            if (it.window == null) return@let
            it.window?.apply {
                // A transparent window background and full-size layout leave the visible look to
                // the sheet's own containers, which setupColorsWithRAD tints.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
