/*
 * Requires an onDestroy method from implementers, its only declared member.
 */
package gr.valdato.kmmsharedmodule.base

interface KmmBaseIntents {
    fun onDestroy()
}
