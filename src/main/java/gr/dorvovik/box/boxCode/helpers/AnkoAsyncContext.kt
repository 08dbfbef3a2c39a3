/*
 * Wraps a WeakReference to a T, which does not keep that T reachable.
 */
package gr.dorvovik.box.boxCode.helpers

import java.lang.ref.WeakReference

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)
