/*
 * Orders navigation items by the ascending live position of their sorting, where a null item, null
 * sorting or null position counts as 0.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getLivePosition
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel

class NavigationItemLivePositionComparator: Comparator<KmmNavigationItemModel> {
    override fun compare(o1: KmmNavigationItemModel?, o2: KmmNavigationItemModel?): Int {
        return compareValues(o1?.sorting?.getLivePosition() ?: 0, o2?.sorting?.getLivePosition()
            ?: 0)
    }
}
