/*
 * Builds the ordered list of rating prompts for an order: an order prompt every time, and a
 * delivery prompt only for delivered orders.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.customViews.RatingBarWithTitleView
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class RatingPromptsHelper {

  companion object {

      /**
       * When isDelivery is false the result holds only the RATE_ORDER prompt, whatever isDaasOrder
       * is. A delivered order yields two prompts.
       */
      fun getAllRatingPrompts(isDaasOrder: Boolean, isDelivery: Boolean): ArrayList<RatingBarWithTitleView.RatingViewModel> {
          val result = ArrayList<RatingBarWithTitleView.RatingViewModel>()


          //Rate Order Prompt (Always First)
          result.add(RatingBarWithTitleView.RatingViewModel(1, "RATE_ORDER", null, getStringRes(MR.strings.how_was_order), false))

          // Show Rate Delivery Prompt if the order was delivered
          if (isDelivery) {
              // Both variants share the "RATE_DELIVERY" key and the same other arguments.
              // isDaasOrder only selects the question text.
              result.add(if (isDaasOrder) RatingBarWithTitleView.RatingViewModel(0, "RATE_DELIVERY", null, getStringRes(MR.strings.how_was_box_delivery), false) else RatingBarWithTitleView.RatingViewModel(0, "RATE_DELIVERY", null, getStringRes(MR.strings.how_was_delivery), false))

          }

          return result

      }
  }
}
