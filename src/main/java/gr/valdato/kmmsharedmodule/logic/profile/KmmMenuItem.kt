/*
 * Describes one profile-menu entry: a menu kind paired with its label, optional analytics and
 * notification text, and flags for drawing a separator and an arrow. The kind comes from a
 * serializable sealed hierarchy in which every variant carries an integer priority. Top-level
 * kinds default to 0 through 13, then 98 and 99, while the two nested groups restart their own
 * numbering at 0.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so KmmMenuItem() gives a Login entry with an empty label and both
 * flags true.
 */
data class KmmMenuItem(
    val menuType: Type = Type.Login(),
    val label: String = "",
    val analyticsLabel: String? = null,
    val notificationText: String? = null,
    val showSeparator: Boolean = true,
    val showArrow: Boolean = true
) {
    @Serializable
    sealed class Type {
        /**
         * Priority is plain data and nothing enforces uniqueness; because it takes part in
         * data-class equality, Login(0) and Login(5) are unequal.
         */
        abstract val priority: Int

        @Serializable
        data class Login(override val priority: Int = 0) : Type()

        @Serializable
        data class Details(override val priority: Int = 1) : Type()

        @Serializable
        data class Contact(override val priority: Int = 2) : Type()

        @Serializable
        data class Addresses(override val priority: Int = 3) : Type()

        @Serializable
        data class Cards(override val priority: Int = 4) : Type()

        @Serializable
        data class SmCards(override val priority: Int = 5) : Type()

        @Serializable
        data class Notifications(override val priority: Int = 6) : Type()

        @Serializable
        data class Contests(override val priority: Int = 7) : Type()

        @Serializable
        data class Coupon(override val priority: Int = 8) : Type()

        @Serializable
        data class Referral(override val priority: Int = 9) : Type()

        @Serializable
        data class Settings(override val priority: Int = 10) : Type()

        @Serializable
        data class TermsOfUse(override val priority: Int = 11) : Type()

        @Serializable
        data class PersonalData(override val priority: Int = 12) : Type()

        @Serializable
        data class Faqs(override val priority: Int = 13) : Type()

        @Serializable
        data class ContactUs(override val priority: Int = 98) : Type()

        @Serializable
        data class Logout(override val priority: Int = 99) : Type()

        /**
         * These are data objects, so their priorities are fixed, and their values 0 to 2 overlap
         * Login, Details and Contact.
         */
        @Serializable
        sealed class SettingsDataType(override val priority: Int) : Type() {
            @Serializable
            data object Language : SettingsDataType(0)

            @Serializable
            data object DarkMode : SettingsDataType(1)

            @Serializable
            data object Security : SettingsDataType(2)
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
        }
    }

    /**
     * The empty companion still lets other code declare extension functions on
     * KmmMenuItem.Companion.
     */
    companion object
}
