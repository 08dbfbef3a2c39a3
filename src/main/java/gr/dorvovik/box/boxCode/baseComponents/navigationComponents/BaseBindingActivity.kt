package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import gr.dorvovik.box.boxCode.activities.BaseActivity

import org.greenrobot.eventbus.EventBus

/**
 * Activity that sets its content view from the binding returned by [getViewBinding].
 *
 * If subscribeToEvents is true, the activity registers itself with EventBus in onCreate
 * and unregisters in onDestroy, so it can receive events through @Subscribe methods.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val subscribeToEvents: Boolean = false) : BaseActivity() {

    private var _binding: VB? = null
    protected val binding get() = _binding

    abstract fun getViewBinding() : VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be created before setContentView, since the content view is its root; a
        // null binding passes a null view.
        _binding = getViewBinding()
        setContentView(binding?.root)

        if (subscribeToEvents){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the pairing with the register call in
        // onCreate, so events stop before teardown.
        if (subscribeToEvents){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
