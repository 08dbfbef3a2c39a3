/*
 * Holds the display values of one coupon as an immutable value object. Hand-written equals,
 * hashCode and toString compare and print every constructor property, so two instances built from
 * the same values count as equal. The nested Expiration types carry either a fixed title with an
 * icon flag or a countdown timestamp. The nested Colors type keeps a light and a dark variant of
 * each color and picks one by a dark-mode flag. isAvailable looks only at state.
 */
package gr.valdato.kmmsharedmodule.communication.domain

/**
 * isClickable and isSelected are stored as given, and nothing in this class derives them from
 * state.
 */
class KmmCouponUI(
    val benefitValue: String,
    val label: String,
    val description: KmmAttributedText?,
    val codeTitle: String?,
    val disabledText: String?,
    val expiration: Expiration?,
    val state: KmmCouponModel.State,
    val isClickable: Boolean,
    val isSelected: Boolean,
    val color: Colors,
) {

    /**
     * True only for the AVAILABLE state; every other State value gives false, whatever isClickable
     * or isSelected hold.
     */
    fun isAvailable(): Boolean {
        return state == KmmCouponModel.State.AVAILABLE
    }

    /**
     * A closed set of two expiry forms, so a when over Expiration can be exhaustive without an
     * else branch.
     */
    sealed class Expiration {
        class Static(
            val title: String,
            val showIconCalendar: Boolean
        ) : Expiration() {
            /**
             * Equal only to another Static with the same title and icon flag; a DynamicCountDown
             * is never equal to a Static, because the type check fails first.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Static) return false

                if (title != other.title) return false
                if (showIconCalendar != other.showIconCalendar) return false

                return true
            }

            /**
             * Combines title and then the flag with the factor 31, using the same fields as equals
             * so that equal instances always hash alike.
             */
            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + showIconCalendar.hashCode()
                return result
            }

            override fun toString(): String {
                return "Static(title=$title, showIconCalendar=$showIconCalendar)"
            }

        }
        /**
         * Identity rests on timestamp alone, so two countdowns with the same value compare equal
         * and hash alike.
         */
        class DynamicCountDown(val timestamp: Long) : Expiration() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DynamicCountDown) return false

                if (timestamp != other.timestamp) return false

                return true
            }

            override fun hashCode(): Int {
                return timestamp.hashCode()
            }

            override fun toString(): String {
                return "DynamicCountDown(timestamp=$timestamp)"
            }
        }
    }

    /**
     * Every property is private and defaults to null, so callers pass only the colors they have
     * and read them through the mode-aware getters.
     */
    class Colors(
        private val primaryTextColorLight: String? = null,
        private val primaryTextColorDark: String? = null,

        private val primaryTextShadowColorLight: String? = null,
        private val primaryTextShadowColorDark: String? = null,

        private val secondaryTextColorLight: String? = null,
        private val secondaryTextColorDark: String? = null,

        private val backgroundColorLight: String? = null,
        private val backgroundColorDark: String? = null
    ) {

        /**
         * Chooses the dark or light value, then takeIf turns an empty string into null, so callers
         * get either a non-empty string or null. Example: with isAppInDarkMode true and
         * primaryTextColorDark set to "", the result is null, and there is no fallback to the
         * light value.
         */
        fun getPrimaryTextColor(isAppInDarkMode: Boolean) =
            if (isAppInDarkMode) {
                primaryTextColorDark
            } else {
                primaryTextColorLight
            }?.run {
                takeIf { isNotEmpty() }
            }

        /**
         * Same dark-or-light choice and empty-to-null rule as getPrimaryTextColor, applied to the
         * shadow pair.
         */
        fun getPrimaryTextShadowColor(isAppInDarkMode: Boolean) =
            if (isAppInDarkMode) {
                primaryTextShadowColorDark
            } else {
                primaryTextShadowColorLight
            }?.run {
                takeIf { isNotEmpty() }
            }

        /**
         * Same dark-or-light choice and empty-to-null rule as getPrimaryTextColor, applied to the
         * secondary pair.
         */
        fun getSecondaryTextColor(isAppInDarkMode: Boolean) =
            if (isAppInDarkMode) {
                secondaryTextColorDark
            } else {
                secondaryTextColorLight
            }?.run {
                takeIf { isNotEmpty() }
            }

        /**
         * Compares all eight stored strings, including both background fields, so two Colors that
         * differ only in background are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Colors) return false

            if (primaryTextColorLight != other.primaryTextColorLight) return false
            if (primaryTextColorDark != other.primaryTextColorDark) return false

            if (primaryTextShadowColorLight != other.primaryTextShadowColorLight) return false
            if (primaryTextShadowColorDark != other.primaryTextShadowColorDark) return false

            if (secondaryTextColorLight != other.secondaryTextColorLight) return false
            if (secondaryTextColorDark != other.secondaryTextColorDark) return false

            if (backgroundColorLight != other.backgroundColorLight) return false
            if (backgroundColorDark != other.backgroundColorDark) return false

            return true
        }

        /**
         * Kotlin's Any?.hashCode extension gives 0 for null, so unset colors hash without an
         * explicit null check; the fields are combined in the same order that equals compares
         * them.
         */
        override fun hashCode(): Int {
            var result = primaryTextColorLight.hashCode()
            result = 31 * result + primaryTextColorDark.hashCode()
            result = 31 * result + primaryTextShadowColorLight.hashCode()
            result = 31 * result + primaryTextShadowColorDark.hashCode()
            result = 31 * result + secondaryTextColorLight.hashCode()
            result = 31 * result + secondaryTextColorDark.hashCode()
            result = 31 * result + backgroundColorLight.hashCode()
            result = 31 * result + backgroundColorDark.hashCode()
            return result
        }

        override fun toString(): String {
            return "Colors(primaryTextColorLight=$primaryTextColorLight, primaryTextColorDark=$primaryTextColorDark, primaryTextShadowColorLight=$primaryTextShadowColorLight, primaryTextShadowColorDark=$primaryTextShadowColorDark, secondaryTextColorLight=$secondaryTextColorLight, secondaryTextColorDark=$secondaryTextColorDark, backgroundColorLight=$backgroundColorLight, backgroundColorDark=$backgroundColorDark)"
        }

    }

    /**
     * Compares all ten properties field by field. Description, expiration and color are compared
     * through their own equals, so this result depends on how those types define equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmCouponUI) return false

        if (benefitValue != other.benefitValue) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (codeTitle != other.codeTitle) return false
        if (disabledText != other.disabledText) return false
        if (expiration != other.expiration) return false
        if (state != other.state) return false
        if (isClickable != other.isClickable) return false
        if (isSelected != other.isSelected) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Each nullable field adds 0 when it is null. Every field used in equals is also hashed here,
     * so equal coupons always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = benefitValue.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (codeTitle?.hashCode() ?: 0)
        result = 31 * result + (disabledText?.hashCode() ?: 0)
        result = 31 * result + (expiration?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    /**
     * Prints every property, with nested objects rendered through their own toString.
     */
    override fun toString(): String {
        return "KmmCouponUI(benefitValue=$benefitValue, label=$label, description=$description, codeTitle=$codeTitle, disabledText=$disabledText, expiration=$expiration, state=$state, isClickable=$isClickable, isSelected=$isSelected, color=$color)"
    }

}
