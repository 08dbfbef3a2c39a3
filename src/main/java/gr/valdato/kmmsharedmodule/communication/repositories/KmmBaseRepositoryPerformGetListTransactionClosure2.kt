/*
 * Wraps a suspend block with a nullable result as a callable object that just runs it.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

internal class KmmBaseRepositoryPerformGetListTransactionClosure2<U>(
    private val completionBlock: suspend () -> U?
) : suspend () -> U? {
    override suspend fun invoke(): U? = completionBlock()
}
