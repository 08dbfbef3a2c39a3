/*
 * Holds one rewards card's display data and works out its progress state once, in init, from the
 * limit, the current count and the card type. getDescriptionText shows the private description
 * only when that state or an earned amount allows it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

data class RewardsCardModel(
    val sortingNumber: Int,
    val image: Drawable?,
    val title: String,
    val subTitle: SpannableStringBuilder,
    private val description: SpannableStringBuilder,
    val type: RewardsCardModelType,
    val action: RewardCardAction? = null,
    val progress: ProgressModel,
) {
    /**
     * Assigned only in init from immutable inputs, so it stays fixed; as a body property it is
     * left out of equals.
     */
    var state: RewardsCardModelState = RewardsCardModelState.NOT_STARTED
        private set

    data class ProgressModel(
        val currentProgress: Int,
        val limit: Int?,
        val anyAmountEarned: Int = 0,
    )

    init {
        state = initState()
    }

    /**
     * The checks run in order, so a RATINGS card with limit 0 becomes INIT before the general
     * limit 0 or null rule can make it UNLIMITED. With limit 5, progress 0 is NOT_STARTED, 3 is
     * IN_PROGRESS, and 5 or 7 is COMPLETED.
     */
    private fun initState(): RewardsCardModelState {
        if (progress.limit == 0 && type == RewardsCardModelType.RATINGS) {
            return RewardsCardModelState.INIT
        } else if ((progress.limit == 0) || (progress.limit == null)) {
            return RewardsCardModelState.UNLIMITED
        } else if (progress.currentProgress == 0) {
            return RewardsCardModelState.NOT_STARTED
        } else if (progress.currentProgress < progress.limit) {
            return RewardsCardModelState.IN_PROGRESS
        } else {
            return RewardsCardModelState.COMPLETED
        }
    }

    enum class RewardsCardModelState {
        INIT,
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED,
        UNLIMITED
    }

    data class RewardCardAction(
        var tutorial: TutorialModel? = null,
        var mobileAction: String? = null
    )

    enum class RewardsCardModelType {
        RATINGS,
        EXPLORE,
        HAPPY_HOUR,
        OTHER_ORDERS_REWARDS,
        REFERRALS,
        CREDIT_CARD,
        FIRST_POINTS
    }

    fun getDescriptionText(): SpannableStringBuilder {
        // Otherwise it returns a new empty builder, so NOT_STARTED, INIT or UNLIMITED cards with
        // nothing earned show no description.
        return if (state == RewardsCardModelState.IN_PROGRESS || state == RewardsCardModelState.COMPLETED || progress.anyAmountEarned > 0) {
            description
        } else {
            SpannableStringBuilder("")
        }
    }
}
