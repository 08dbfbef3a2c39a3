/*
 * Lists the kinds of modal and gives each one a numeric priority and a pop-up-limit flag. It also
 * turns a name string back into a constant. The priority and flag getters both use exhaustive when
 * blocks, so a new constant will not compile until it has a branch in each. The string lookup is a
 * separate hand-written list, so it has to be extended by hand.
 */
package gr.dorvovik.box.boxCode.models

enum class ModalsEnum {
    CAMPAIGNS,
    TERMS_AND_CONDITIONS,
    MARKETING_TERMS,
    PRIVACY_NOTICE,
    IN_APP_RATING,
    FIRST_TIME_POINTS,
    INFORMATIVE_MODAL,
    GDPR,
    WHATS_NEW,
    NOTIFICATION_ALERT_MESSAGE,
    ADDRESS_BS,
    UNUSED_COUPON_ALERT,
    ALERT_FOR_SHOP_DEEPLINK,
    CONTEST_TUTORIAL,
    MAIN_VIEW_TUTORIAL,
    AUTO_PROMO_BANNER,
    LAST_WEEK_POINTS;

    companion object {
        /**
         * Compares the string exactly and case-sensitively against the sixteen names listed here.
         * Any other input returns null, for example "gdpr" or NOTIFICATION_ALERT_MESSAGE, which
         * has no branch.
         */
        fun getEnum(value: String): ModalsEnum? =
            when (value) {
                MARKETING_TERMS.name -> MARKETING_TERMS
                CONTEST_TUTORIAL.name -> CONTEST_TUTORIAL
                PRIVACY_NOTICE.name -> PRIVACY_NOTICE
                TERMS_AND_CONDITIONS.name -> TERMS_AND_CONDITIONS
                IN_APP_RATING.name -> IN_APP_RATING
                CAMPAIGNS.name -> CAMPAIGNS
                INFORMATIVE_MODAL.name -> INFORMATIVE_MODAL
                FIRST_TIME_POINTS.name -> FIRST_TIME_POINTS
                MAIN_VIEW_TUTORIAL.name -> MAIN_VIEW_TUTORIAL
                GDPR.name -> GDPR
                WHATS_NEW.name -> WHATS_NEW
                ADDRESS_BS.name -> ADDRESS_BS
                UNUSED_COUPON_ALERT.name -> UNUSED_COUPON_ALERT
                ALERT_FOR_SHOP_DEEPLINK.name -> ALERT_FOR_SHOP_DEEPLINK
                LAST_WEEK_POINTS.name -> LAST_WEEK_POINTS
                AUTO_PROMO_BANNER.name -> AUTO_PROMO_BANNER
                else -> null
            }
    }

    /**
     * Values run from 1 to 17 and are not unique: NOTIFICATION_ALERT_MESSAGE and CAMPAIGNS both
     * return 4, and no constant returns 10.
     */
    val priority: Int
        get() =
            when (this) {
                GDPR -> 6
                WHATS_NEW -> 15
                IN_APP_RATING -> 1
                NOTIFICATION_ALERT_MESSAGE,
                CAMPAIGNS, -> 4
                PRIVACY_NOTICE -> 11
                ADDRESS_BS -> 9
                TERMS_AND_CONDITIONS -> 14
                MARKETING_TERMS -> 13
                UNUSED_COUPON_ALERT -> 17
                ALERT_FOR_SHOP_DEEPLINK -> 16
                FIRST_TIME_POINTS -> 8
                INFORMATIVE_MODAL -> 7
                CONTEST_TUTORIAL -> 3
                MAIN_VIEW_TUTORIAL -> 5
                LAST_WEEK_POINTS -> 2
                AUTO_PROMO_BANNER -> 12
            }

    /**
     * True for exactly six constants (FIRST_TIME_POINTS, INFORMATIVE_MODAL, GDPR,
     * MAIN_VIEW_TUTORIAL, CAMPAIGNS, CONTEST_TUTORIAL) and false for the rest.
     */
    val isUnderPopUpLimit: Boolean
        get() =
            when (this) {
                FIRST_TIME_POINTS, INFORMATIVE_MODAL, GDPR, MAIN_VIEW_TUTORIAL, CAMPAIGNS, CONTEST_TUTORIAL -> true
                else -> false
            }
}
