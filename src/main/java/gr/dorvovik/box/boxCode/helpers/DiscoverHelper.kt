/*
 * Constants, small data holders and view helpers shared by the discover screens. Each helper takes
 * a nullable view and does nothing when it is null.
 */
package gr.dorvovik.box.boxCode.helpers

import android.util.TypedValue
import android.view.View
import dev.icerock.moko.resources.StringResource
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

object DiscoverHelper {
    /**
     * title is looked up through getStringRes on every read instead of being stored.
     */
    enum class QuickFilterEnum(val titleId: StringResource, val imageId: Int) {
        Rewards(MR.strings.rewards_title, R.drawable.box_reward_shortcut);
        val title: String
            get() = titleId.getStringRes()
    }

    const val SEND_EVENT_DELAY = 1000L
    const val DEEPLINK_DELAY = 200L
    enum class DiscoverFragmentsEnum(val nameText: String) {
        FoodFragment("food"),
        GroceriesFragment("groceries");
    }



    /**
     * The flags are mutable and both start as true.
     */
    data class TasksManager(
        var ui: Boolean = true,
        var data: Boolean = true,
    ) {
        /**
         * Builds a new instance with both flags true and leaves the receiver as it is, so the
         * caller has to keep the returned value.
         */
        fun reset() = TasksManager()
    }


    /**
     * Only isSelected and deliveryType can change after construction; isAvailable stays fixed.
     */
    data class FilterDeliveryType(
        val titleId: StringResource,
        val isAvailable: Boolean,
        var isSelected: Boolean,
        var deliveryType: KmmOrderTypeEnum,
    )

    /**
     * Only the top padding changes, to the status bar height, so the content starts below the
     * status bar.
     */
    fun setupTopMargins(view: View?) {
        view?.setPadding(view.paddingStart, AmountUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /**
     * Makes the toolbar title 24sp and bold; this is skipped when the header or its title is null.
     */
    fun updateNavigationHeaderView(navigationHeaderView: NavigationHeaderView?) {
        navigationHeaderView?.apply {
            toolbarTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
        }
        navigationHeaderView?.toolbarTitle?.typeface = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Bold)
    }

    // minimum shadow distance shown
    const val MINIMUM_SHADOW_DISTANCE = 5

    private const val TEXT_SIZE = 24F
}
