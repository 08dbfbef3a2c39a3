/*
 * Base view model that releases its weakly held delegate in onDestroy.
 */
package gr.valdato.kmmsharedmodule.base

import java.lang.ref.WeakReference

abstract class KmpBaseViewModel<T> : MVIBaseView {
    protected abstract var delegate: WeakReference<T?>?
    override fun onDestroy() {
        delegate = null
    }
}
