/*
 * Singleton predicate on a nullable string that returns what isNotNullOrEmpty gives for it.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal object KmmCouponModelGetDisabledReasonTextClosure : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean = text.isNotNullOrEmpty()
}
