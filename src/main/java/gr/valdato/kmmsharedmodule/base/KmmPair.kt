/*
 * Mutable generic pair whose two slots are nullable and default to null.
 */
package gr.valdato.kmmsharedmodule.base

data class KmmPair<T,K>(var first:T? = null, var second:K? = null)
