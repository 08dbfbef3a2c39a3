/*
 * Inflates a one-button screen whose Continue either calls the InitialisationListener given to
 * newInstance or asks SignInActivity to finish the login. The binding lives only between
 * onCreateView and onDestroyView.
 */
package gr.dorvovik.id.sdk.ui.flow.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.id.sdk.databinding.SdkFragmentPostRegisterBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.flow.SignInActivity

/**
 * Congratulations screen after a new account. Continue completes the activation flow when
 * an [InitialisationListener] opened it, and otherwise finishes the new user's login in the
 * sign-in activity.
 */
class PostRegisterFragment : KotlinBaseFragment() {

    private var binding: SdkFragmentPostRegisterBinding? = null

    /**
     * The listener is kept only in this field, not in the arguments Bundle.
     */
    private var listener: InitialisationListener? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: InitialisationListener?): PostRegisterFragment {
            val fragment = PostRegisterFragment()
            fragment.listener = listener
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SdkFragmentPostRegisterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.submitButton?.setOnClickListener { onContinue() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment holds no views once its view is gone; the ?.
        // calls tolerate the null.
        binding = null
    }

    private fun onContinue() {
        // The property is copied to a local val because a mutable property cannot be smart-cast
        // after the null check.
        val listener = listener
        // With no listener, the host is cast with as?, so a host that is not SignInActivity makes
        // Continue do nothing.
        if (listener != null) {
            listener.onComplete()
        } else {
            (activity as? SignInActivity)?.finishLoginAfterCongrats()
        }
    }
}
