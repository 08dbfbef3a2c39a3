/*
 * True for a null TrafficSource, or one whose six string fields are null or empty and whose extras
 * are empty.
 */
package com.moengage.core.internal.model.analytics

internal fun TrafficSource?.isEmpty(): Boolean {
    return this?.run {
        source.isNullOrEmpty() && medium.isNullOrEmpty() && campaignName.isNullOrEmpty()
                && campaignId.isNullOrEmpty() && content.isNullOrEmpty() && term.isNullOrEmpty()
                && extras.isEmpty()
    } ?: true
}
