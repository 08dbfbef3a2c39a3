package gr.valdato.kmmsharedmodule.base

/**
 * Holds its referent weakly (over java.lang.ref.WeakReference); get returns null once the referent is collected.
 */
class WeakReference <T : Any>(referred: T) {
    private val reference = java.lang.ref.WeakReference(referred)

    fun get(): T? = reference.get()
}
