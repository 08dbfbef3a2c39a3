/*
 * Records which Android fragment lifecycle callback ran most recently in a private field, with
 * each overridden callback writing its matching enum value. Setup callbacks assign after calling
 * super, while teardown callbacks assign before it.
 */
package gr.dorvovik.box.boxCode.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

/**
 * Base Fragment that keeps track of its current lifecycle state
 */
open class LifecycleFragment: Fragment() {

    /**
     * Holds NO_STATE until onCreate first runs.
     */
    private var lifeCycle: FragmentEvents = FragmentEvents.NO_STATE


    enum class FragmentEvents {
        CREATE,
        CREATE_VIEW,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY_VIEW,
        DESTROY,
        DETACH,
        NO_STATE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifeCycle = FragmentEvents.CREATE
    }

    @CallSuper
    override fun onDestroy() {
        // Assigned before super so the state already reads DESTROY while the base teardown runs.
        lifeCycle = FragmentEvents.DESTROY
        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        lifeCycle = FragmentEvents.DESTROY_VIEW
        super.onDestroyView()
    }

    @CallSuper
    override fun onDetach() {
        lifeCycle = FragmentEvents.DETACH
        super.onDetach()
    }

    @CallSuper
    override fun onPause() {
        lifeCycle = FragmentEvents.PAUSE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifeCycle = FragmentEvents.RESUME
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifeCycle = FragmentEvents.START
    }

    @CallSuper
    override fun onStop() {
        lifeCycle = FragmentEvents.STOP
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView returns, so CREATE_VIEW marks a view that already
        // exists.
        lifeCycle = FragmentEvents.CREATE_VIEW
    }

}
