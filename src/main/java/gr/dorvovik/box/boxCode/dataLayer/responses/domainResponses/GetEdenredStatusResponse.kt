/*
 * The defaults are disabled, a zero balance and NoAccount, so an unfilled response shows no
 * account.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.models.enums.EdenredAccountStatusEnum

class GetEdenredStatusResponse {
    var edenredEnabled: Boolean = false
    var balance: Int = 0
    var userStatus: EdenredAccountStatusEnum = EdenredAccountStatusEnum.NoAccount
}
