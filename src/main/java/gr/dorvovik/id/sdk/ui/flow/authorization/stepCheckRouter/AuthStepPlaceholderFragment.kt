/*
 * A static screen with no presenter and no request. It inflates its own binding, sets fixed title
 * and description texts, and allows back navigation. It is open so that AuthCheckRouterFragment
 * can reuse it unchanged.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.stepCheckRouter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.databinding.FragmentAuthPlaceholderBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment

/**
 * Shown when the backend answers that the fixed line is authorized by a check of its router: it
 * tells the user what to do, and the flow waits for the backend.
 */
open class AuthStepPlaceholderFragment : KotlinBaseFragment() {

    private var binding: FragmentAuthPlaceholderBinding? = null

    override fun showBack(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentAuthPlaceholderBinding.inflate(inflater, container, false)
        binding?.authPlaceholderTitleView?.setText(R.string.sdk_auth_check_router_title)
        binding?.authPlaceholderDescriptionView?.setText(R.string.sdk_auth_check_router_description)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held while the fragment
        // instance lives on.
        binding = null
    }
}
