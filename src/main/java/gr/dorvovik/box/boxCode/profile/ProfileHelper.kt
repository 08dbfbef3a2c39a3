/*
 * Maps each profile menu item type to the drawable shown beside it, using class checks on menuType
 * so any instance of a listed type matches whatever its fields hold. Types not listed get null.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.annotation.DrawableRes
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

/**
 * Returns the corresponding drawable for a given [KmmMenuItem], or null if it has none.
 */
@DrawableRes
fun KmmMenuItem.getIconResId(): Int? {
    // Branches are tried top to bottom and the first matching is-test decides the icon, so order
    // matters if one listed type is a subtype of another.
    return when {
        menuType is KmmMenuItem.Type.Details -> R.drawable.account
        menuType is KmmMenuItem.Type.Contact -> R.drawable.accountsettings
        menuType is KmmMenuItem.Type.Addresses -> R.drawable.map
        menuType is KmmMenuItem.Type.Cards -> R.drawable.card_filled
        menuType is KmmMenuItem.Type.Notifications -> R.drawable.notification
        menuType is KmmMenuItem.Type.SmCards -> R.drawable.grocery

        menuType is KmmMenuItem.Type.Referral -> R.drawable.people

        menuType is KmmMenuItem.Type.Contests -> R.drawable.start1
        menuType is KmmMenuItem.Type.Coupon -> R.drawable.coupons

        menuType is KmmMenuItem.Type.TermsOfUse -> R.drawable.terms_of_use_icon
        menuType is KmmMenuItem.Type.PersonalData -> R.drawable.personal_data_icon
        menuType is KmmMenuItem.Type.ContactUs -> R.drawable.chatagent
        menuType is KmmMenuItem.Type.Faqs -> R.drawable.chat
        menuType is KmmMenuItem.Type.Settings -> R.drawable.settings
        menuType is KmmMenuItem.Type.Logout -> R.drawable.logout
        // Login reuses the account drawable that Details uses, so these two rows show the same
        // icon.
        menuType is KmmMenuItem.Type.Login -> R.drawable.account
        // The settings subtypes are matched by their own classes, so each gets a distinct icon.
        menuType is KmmMenuItem.Type.SettingsDataType.DarkMode -> R.drawable.settings_dark_mode_icon
        menuType is KmmMenuItem.Type.SettingsDataType.Security -> R.drawable.settings_security_icon
        menuType is KmmMenuItem.Type.SettingsDataType.Language -> R.drawable.ic_language_change

        else -> null
    }
}
