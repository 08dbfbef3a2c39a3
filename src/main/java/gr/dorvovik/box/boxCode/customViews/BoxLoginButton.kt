/*
 * Shows a login button whose label depends on whether the shared user instance reports a logged-in
 * user. The label and text color are set during construction and again each time
 * updateDorvovikIdSection is called.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.BoxLoginButtonBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BoxLoginButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxLoginButtonBinding? = null

    init {
        // The layout is inflated without attaching to this view, so the addView call below is what
        // puts it into the hierarchy.
        binding = BoxLoginButtonBinding.inflate(LayoutInflater.from(context), this, false)

        addView(binding?.root)

        updateDorvovikIdSection()
    }

    /**
     * A method to check the state of registerd user logged in status
     * @param none
     * @return Unit
     */
    fun updateDorvovikIdSection() {
        if (UserSingleton.sharedInstance.userHasLoggedId()) {
            binding?.loginButton?.text = getStringRes(MR.strings.logout_text)
        } else {
            binding?.loginButton?.text = getStringRes(MR.strings.login_register)
        }

        // The accent color is applied in both login states.
        binding?.loginButton?.setTextColor(neutralScheme.basicAccent.intColor)
    }
}
