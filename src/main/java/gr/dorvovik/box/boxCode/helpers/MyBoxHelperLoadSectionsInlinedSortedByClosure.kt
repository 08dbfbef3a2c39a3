/*
 * Orders items by ascending SectionModel position; any item that is not a SectionModel fails the
 * cast with ClassCastException.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.position
import gr.valdato.kmmsharedmodule.db.models.SectionModel

class MyBoxHelperLoadSectionsInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as SectionModel).position, (b as SectionModel).position)
}
