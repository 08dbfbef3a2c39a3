/*
 * Lets the user tag an address as home, work or a custom alias, reports the chosen label through
 * AddressSelectorListener and logs each choice as an analytics event. Home and work only mark
 * their own option. Choosing other animates the layout between two constraint sets, the second
 * loaded from view_address_selector_alt, and opens the alias field. The expanded flag and the
 * ChangeBounds listener together decide what happens when the animation ends. reset runs before
 * any option is marked, so only one stays selected.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.ViewAddressSelectorBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

class AddressSelectorView : ConstraintLayout {
    interface AddressSelectorListener{
        fun onSelectedAddressAlias(alias:String)
    }

    private var mySwapTransition: ChangeBounds? = null
    /**
     * Flipped synchronously in closeOrOpenOtherAnimation before the delayed transition starts, so
     * the transition callbacks read the new value.
     */
    private var expanded = false

    private var listener: AddressSelectorListener? = null
    var binding :ViewAddressSelectorBinding?=null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewAddressSelectorBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        init()
    }

    fun setAddressSelectorListener(listener:AddressSelectorListener?){
        this.listener = listener
    }

    /**
     * Null is ignored. For example, type WORK selects work and reports WORK.elValue. Any other
     * type with alias "Gym" fills the field with Gym and opens other. Any other type with an empty
     * alias falls back to home.
     */
    fun setAddress(address: UserAddressModel?) {
        if (address == null) return
        if (address.type == KmmAddressTypeEnum.HOME) {
            onHomeClicked()
        } else if (address.type == KmmAddressTypeEnum.WORK) {
            onWorkClicked()
        } else if (StringUtils.isNotNullOrEmpty(address.alias)) {
            // Deferred with post, so the alias is filled and other opened from the view's message
            // queue rather than during this call.
            binding?.other?.post {
                binding?.other?.setInputValue(address.alias)
                onOtherClicked()
            }

        } else {
            onHomeClicked()
        }
    }

    /**
     * When the flag is false, this animates to the alternate layout and sets the flag to true.
     * When it is true, it animates back to the layout cloned from the inflated root and sets the
     * flag to false.
     */
    private fun closeOrOpenOtherAnimation() {
        if (expanded) {
            binding?.root?.let {
                TransitionManager.beginDelayedTransition(
                    it,
                    mySwapTransition
                );
                fullExpandedSet?.applyTo(it)
            }


            expanded = false
        } else {
            binding?.root?.let {
                TransitionManager.beginDelayedTransition(
                    it,
                    mySwapTransition
                )
                collapsedSet?.applyTo(it)
            }

            expanded = true
        }

    }

    /**
     * Serves both to open other and, through the close button, to close it, because the animation
     * direction depends only on expanded.
     */
    private fun doOnOtherClicked() {

        reset()
        binding?.other?.isSelected = true
        closeOrOpenOtherAnimation()
    }

    private fun init() {
        fullExpandedSet = ConstraintSet()
        collapsedSet = ConstraintSet()
        // The expanded set is a snapshot of the inflated layout, so it has to be cloned before any
        // constraint set is applied.
        binding?.root?.let { fullExpandedSet?.clone(it) }
        collapsedSet?.clone(
            context,
            R.layout.view_address_selector_alt
        )
        binding?.saveLabel?.setText(MR.strings.address_save_as_label.getStringRes())//save as
        binding?.saveLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.home?.setText(MR.strings.home.getStringRes())//home
        binding?.work?.setText(MR.strings.work.getStringRes())//work
        binding?.other?.setText(MR.strings.other.getStringRes())//other
        binding?.other?.setHint(MR.strings.other.getStringRes())//other

        binding?.other?.setAddressSelectedInputListener(object :
            AddressSelectedInputView.AddressSelectedInputListener {
            override fun onValueChanged(value: String?) {
                listener?.onSelectedAddressAlias(value.getOrEmpty())
            }

            override fun onCloseClicked() {
                doOnOtherClicked()
            }
        })

        binding?.home?.setImage(R.drawable.box_home_location_icon)
        binding?.work?.setImage(R.drawable.box_work_location_icon)
        binding?.other?.setImage(R.drawable.box_default_address_icon)
        //address type
        binding?.home?.setOnClickListener {
            onHomeClicked()
        }
        binding?.work?.setOnClickListener {
            onWorkClicked()
        }
        binding?.other?.setOnClickListener {
            onOtherClicked()
        }


        expanded = false
        mySwapTransition = ChangeBounds()
        mySwapTransition?.let {
            it.addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {
                }

                // Closing ends by hiding the alias field and close button and falling back to
                // home, which also notifies the listener. Opening only reveals the close button
                // once the layout has settled.
                override fun onTransitionEnd(transition: Transition) {
                    if (!expanded) {
                        //now it is collapsed
                        binding?.other?.expand(false)
                        binding?.other?.showCloseButton(false)

                        reset()
                        onHomeClicked()
                    } else {
                        binding?.other?.showCloseButton(true)
                    }
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                // Swaps the label for the editable field when an opening animation begins.
                override fun onTransitionStart(transition: Transition) {
                    if (expanded) {
                        binding?.other?.expand(true)
                    }
                }
            })
        }


    }

    /**
     * With no primary constructor, these initialisers run before the constructor body, so this
     * null does not overwrite the sets that init creates.
     */
    private var collapsedSet: ConstraintSet? = null
    private var fullExpandedSet: ConstraintSet? = null
    private fun onHomeClicked() {
        reset()
        binding?.home?.setSelected(true)
        listener?.onSelectedAddressAlias(KmmAddressTypeEnum.HOME.elValue)
        FirebaseUtilities.logEvent("click_home_address_details", null, null)
    }

    private fun onWorkClicked() {
        reset()
        binding?.work?.setSelected(true)
        listener?.onSelectedAddressAlias(KmmAddressTypeEnum.WORK.elValue)
        FirebaseUtilities.logEvent("click_work_address_details", null, null)
    }

    /**
     * Ignored while already open, so repeated taps do not toggle it shut, and only the close
     * button closes it. Reports the typed alias, or the localized other label when the field is
     * empty.
     */
    private fun onOtherClicked() {
        if (expanded) return
        doOnOtherClicked()
        listener?.onSelectedAddressAlias(binding?.other?.value.orEmpty().ifEmpty { MR.strings.other.getStringRes() })
        FirebaseUtilities.logEvent("click_other_address_details", null, null)
    }

    /**
     * Clears the selected state on all three options, which also restores their basic colours.
     */
    private fun reset() {
        binding?.home?.setSelected(false)
        binding?.work?.setSelected(false)
        binding?.other?.setSelected(false)

    }
}
