/*
 * Models one profile menu entry. A KmmMenuItem pairs display settings (label, optional analytics
 * label and notification text, separator and arrow flags) with a Type that says which entry it is.
 * Type is a serializable sealed hierarchy in which every variant carries an integer priority.
 * Top-level variants are data classes whose priority has a default that callers can override. The
 * settings and personal-data sub-kinds are data objects with fixed priorities.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

import kotlinx.serialization.Serializable

data class KmmMenuItem(
    val menuType: Type = Type.Login(),
    val label: String = "",
    val analyticsLabel: String? = null,
    val notificationText: String? = null,
    val showSeparator: Boolean = true,
    val showArrow: Boolean = true,
) {
    @Serializable
    sealed class Type {

        /**
         * Priority is just a number per variant. Top-level defaults run 0 to 13, then 98 and 99,
         * and each nested sub-kind restarts at 0, so values repeat across levels.
         */
        abstract val priority: Int

        @Serializable
        data class Login(override val priority: Int = 0) : Type() {
            companion object
        }

        @Serializable
        data class Details(override val priority: Int = 1) : Type() {
            companion object
        }

        @Serializable
        data class Contact(override val priority: Int = 2) : Type() {
            companion object
        }

        @Serializable
        data class Addresses(override val priority: Int = 3) : Type() {
            companion object
        }

        @Serializable
        data class Cards(override val priority: Int = 4) : Type() {
            companion object
        }

        @Serializable
        data class SmCards(override val priority: Int = 5) : Type() {
            companion object
        }

        @Serializable
        data class Notifications(override val priority: Int = 6) : Type() {
            companion object
        }

        @Serializable
        data class Contests(override val priority: Int = 7) : Type() {
            companion object
        }

        @Serializable
        data class Coupon(override val priority: Int = 8) : Type() {
            companion object
        }

        @Serializable
        data class Referral(override val priority: Int = 9) : Type() {
            companion object
        }

        @Serializable
        data class Settings(override val priority: Int = 10) : Type() {
            companion object
        }

        @Serializable
        data class TermsOfUse(override val priority: Int = 11) : Type() {
            companion object
        }

        @Serializable
        data class PersonalData(override val priority: Int = 12) : Type() {
            companion object
        }

        @Serializable
        data class Faqs(override val priority: Int = 13) : Type() {
            companion object
        }

        @Serializable
        data class ContactUs(override val priority: Int = 98) : Type() {
            companion object
        }

        @Serializable
        data class Logout(override val priority: Int = 99) : Type() {
            companion object
        }

        /**
         * Sub-kinds fix their priority through this constructor, so DarkMode has 1, the same
         * number as the default for Details.
         */
        @Serializable
        sealed class SettingsDataType(override val priority: Int) : Type() {

            @Serializable
            data object Language : SettingsDataType(0)

            @Serializable
            data object DarkMode : SettingsDataType(1)

            @Serializable
            data object Security : SettingsDataType(2)

            companion object
        }

        @Serializable
        sealed class PersonalDataType(override val priority: Int) : Type() {

            @Serializable
            data object PrivacyInfo : PersonalDataType(0)

            @Serializable
            data object Trackers : PersonalDataType(1)

            @Serializable
            data object PersonalizationTerms : PersonalDataType(2)

            @Serializable
            data object DeleteProfile : PersonalDataType(3)

            companion object
        }

        companion object
    }
}
