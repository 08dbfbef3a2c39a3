/*
 * Declares a BaseCallback over BaseResponse and Throwable that adds no members; only code in the
 * same module can construct it.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class UserSingletonCompanionSetLoyaltyEventClosure internal constructor() : BaseCallback<BaseResponse, Throwable>()
