/*
 * Huawei Site Kit autocomplete prediction extended with an optional Site, null until assigned.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import com.huawei.hms.site.api.model.AutoCompletePrediction
import com.huawei.hms.site.api.model.Site

class MyAutoCompletePrediction : AutoCompletePrediction() {
    var site: Site? = null
}
