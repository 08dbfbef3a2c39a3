/*
 * Callable object that forwards invoke to its suspend block and returns whatever nullable value it
 * gives.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

internal class KmmBaseRepositoryPerformWriteListTransactionClosure2<U>(
    private val completionBlock: suspend () -> U?
) : suspend () -> U? {
    override suspend fun invoke(): U? {

        return completionBlock()
    }
}
