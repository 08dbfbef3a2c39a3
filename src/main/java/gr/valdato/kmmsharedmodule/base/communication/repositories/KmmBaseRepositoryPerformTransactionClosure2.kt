/*
 * Stores a suspend block and runs it on each invoke, returning its result.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

class KmmBaseRepositoryPerformTransactionClosure2<T>(private val completionBlock: suspend () -> T) {
    suspend operator fun invoke():T {
        return completionBlock()
    }
}
