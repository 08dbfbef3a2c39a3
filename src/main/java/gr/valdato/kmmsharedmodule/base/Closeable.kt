package gr.valdato.kmmsharedmodule.base

/**
 * Marks a resource that needs to be closed.
 */
fun interface Closeable {
    /**
     * Should be safe to call more than once.
     */
    fun close()
}
