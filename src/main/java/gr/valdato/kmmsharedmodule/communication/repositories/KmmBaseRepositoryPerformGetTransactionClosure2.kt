/*
 * Callable wrapper whose invoke runs the suspend block and returns its nullable result as is.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

internal class KmmBaseRepositoryPerformGetTransactionClosure2<U>(
    private val completionBlock: suspend () -> U?
) : suspend () -> U? {
    override suspend fun invoke(): U? {
        return completionBlock()
    }
}
