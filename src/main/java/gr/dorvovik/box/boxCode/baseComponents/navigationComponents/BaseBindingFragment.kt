package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository

import org.greenrobot.eventbus.EventBus

/**
 * Fragment whose view is the root of the binding returned by [getViewBinding].
 * The binding is cleared in onDestroyView.
 *
 * If subscribeToEvents is true, the fragment registers itself with EventBus in onCreate
 * and unregisters in onDestroy, so it can receive events through @Subscribe methods.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(private val subscribeToEvents: Boolean = false) :
    BaseFragment() {

    private var _binding: VB? = null
    var binding: VB?
        get() = _binding
        protected set(value) {
            _binding = value
        }
    val baseActivity get() = activity as? BaseActivity


    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) : VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration spans onCreate to onDestroy, so events can arrive while the view is
        // destroyed and binding is null.
        if(subscribeToEvents){
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh binding is created on every view creation, because onDestroyView clears the
        // previous one.
        _binding = getViewBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroy() {
        if(subscribeToEvents){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding a view tree that no longer
        // exists; binding is null between onDestroyView and the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // System bar colors are refreshed each time a view is created, for example after returning
        // from the back stack.
        updateSystemBarsColorWithRAD()
    }

    fun setNavigationHeaderActions(navigationHeaderView: NavigationHeaderView?) {
        // A null header is ignored, so callers may pass an optional view.
        navigationHeaderView?.let { super.setDefaultNavigationHeaderActions(it) }
    }

    fun updateSystemBarsColorWithRAD(withAnimation: Boolean = false){
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors(withAnimation)
    }

    open fun setupUIColorsFromRAD() {
        //to override for changing the colors of the views
    }

    protected val userRepository: UserRepository
        get() = mUserRepository.value

}
