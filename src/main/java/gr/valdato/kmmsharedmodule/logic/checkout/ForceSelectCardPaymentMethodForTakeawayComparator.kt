/*
 * Sorts cards so that non-expired ones come before expired ones. Both arguments must be non-null
 * because of the !! checks.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCard

class ForceSelectCardPaymentMethodForTakeawayComparator<T> : Comparator<KmmCard> {
    override fun compare(a: KmmCard?, b: KmmCard?) = compareValues(
        if (a!!.isExpired) 1 else 0,
        if (b!!.isExpired) 1 else 0
    )
}
