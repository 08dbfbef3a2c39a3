/*
 * Picks which recovery contact to show for a user and decides whether a recovery reminder is due.
 */
package gr.dorvovik.id.sdk.core.util

import gr.dorvovik.id.sdk.core.models.User

class RecoveryDataHelper {

    companion object {

        fun getCurrentAlternativeData(user: User): String? {
            return when {
                // A non-empty email is preferred, so the phone is returned only when the email is
                // null or empty.
                StringUtils.isNotNullOrEmpty(user.recoverEmail) -> user.recoverEmail
                StringUtils.isNotNullOrEmpty(user.recoverPhone) -> user.recoverPhone
                else -> null
            }
        }

        fun shouldShowRecovery(showDataReminder: Boolean?, hasVerifiedData: Boolean?): Boolean {
            // A null in either flag counts as neither true nor false, so two nulls give false.
            return showDataReminder == true || hasVerifiedData == false
        }

    }
}
