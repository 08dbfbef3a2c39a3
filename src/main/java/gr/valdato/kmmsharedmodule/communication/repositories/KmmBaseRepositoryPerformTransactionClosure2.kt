/*
 * Runs the given suspend block on invoke and passes its nullable result, null included, straight
 * back.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

internal class KmmBaseRepositoryPerformTransactionClosure2<U>(
    private val completionBlock: suspend () -> U?
) : suspend () -> U? {
    override suspend fun invoke(): U? {
        return completionBlock()
    }
}
