/*
 * Three rewards tabs, each with a short key. Companion helpers give each tab's title and its tab
 * drawable, both chosen by an exhaustive when over the constants.
 */
package gr.dorvovik.box.boxCode.models.enums

import android.content.Context
import android.graphics.drawable.Drawable
import gr.dorvovik.box.R

enum class RewardsFragmentsEnum(val nameText: String) {
    PointsFragment("points"),
    GBFragment("mb"),
    CouponsFragment("coupons");

    companion object {
        /**
         * Only PointsFragment gets a non-null title, and it is empty; the other two return null,
         * so callers must handle both cases.
         */
        fun getTitle(rewardsFragmentsEnum: RewardsFragmentsEnum): String? {
            return when (rewardsFragmentsEnum) {
                PointsFragment -> {
                    ""
                }
                GBFragment -> {
                    null
                }
                CouponsFragment -> {
                    null
                }
            }
        }
        /**
         * Loads each tab's icon through Context.getDrawable; because the when is exhaustive, a new
         * constant needs its own drawable branch here.
         */
        fun getImage(context:Context,rewardsFragmentsEnum: RewardsFragmentsEnum): Drawable? {
            return when (rewardsFragmentsEnum) {
                PointsFragment -> {
                    context.getDrawable(R.drawable.rewards_euro_tab)
                }
                GBFragment -> {
                    context.getDrawable(R.drawable.gb_tab_icon)
                }
                CouponsFragment -> {
                   context.getDrawable(R.drawable.coupon_tab)
                }
            }
        }
    }


}
