package gr.valdato.kmmsharedmodule.base

/**
 * Each platform supplies an actual class; get returns null once the referent is collected.
 */
expect class WeakReference <T : Any>(referred: T) {
    fun get(): T?
}
