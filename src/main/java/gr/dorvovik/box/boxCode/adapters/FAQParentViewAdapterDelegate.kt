/*
 * A single callback that the topic list calls with the tapped topic's model.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel

/**
 * A tap on a topic of the FAQ list.
 */
interface FAQParentViewAdapterDelegate {
    fun faqItemClicked(item: KmmFAQItemModel)
}
