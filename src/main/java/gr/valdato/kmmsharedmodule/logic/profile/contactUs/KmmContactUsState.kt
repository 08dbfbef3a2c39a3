/*
 * Holds the contact-us screen content as an immutable data class whose defaults pull localized
 * text from MR string resources each time a state is built. The social, phone and email entries
 * are grouped in KmmBoxContactItems. Each entry pairs a display label with the data an action
 * would use and an analytics tag. Only boxFullAppVersionLabel has no default, so every
 * construction must supply it.
 */
package gr.valdato.kmmsharedmodule.logic.profile.contactUs

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Default arguments are evaluated on each construction, so a new instance built without explicit
 * text calls getStringRes again, while copy() keeps the values already present. uuid is a var
 * overriding the one in BaseState and starts empty.
 */
data class KmmContactUsState(
    val screenTitle: String = MR.strings.contact_us.getStringRes(),
    val socialMediaTitle: String = MR.strings.box_contact_us_title.getStringRes(),
    val socialMediaSubtitle: String = MR.strings.follow_us_on_social_media.getStringRes(),
    val facingProblemsTitle: String = MR.strings.box_contact_us_problem_title.getStringRes(),
    val facingProblemsSubtitle: String = MR.strings.box_contact_us_problem_message.getStringRes(),
    val boxContactItems: KmmBoxContactItems = KmmBoxContactItems(),
    val oteInfo: String = getOteInfoText(),
    val boxFullAppVersionLabel: String,
    override var uuid: String = "",
) : BaseState() {
    /**
     * Every field defaults to a fixed entry. For phone and email, label and contactData are the
     * same literal string. The social entries pair a localized label with a URL.
     */
    data class KmmBoxContactItems(
        val facebook: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.FACEBOOK,
            label = MR.strings.facebook.getStringRes(),
            contactData = "https://www.facebook.com/sampleshop/",
            analyticsTag = "contact_us_facebook"
        ),
        val instagram: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.INSTAGRAM,
            label = MR.strings.instagram.getStringRes(),
            contactData = "https://www.instagram.com/sampleshop/",
            analyticsTag = "contact_us_instagram"
        ),
        val tiktok: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.TIKTOK,
            label = MR.strings.tiktok.getStringRes(),
            contactData = "https://www.tiktok.com/@sampleshop",
            analyticsTag = "contact_us_tiktok"
        ),
        val youtube: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.YOUTUBE,
            label = MR.strings.youtube.getStringRes(),
            contactData = "https://www.youtube.com/channel/UCsampleshopchannel/",
            analyticsTag = "contact_us_youtube"
        ),
        val boxContactPhone: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.PHONE,
            label = "210 5550100",
            contactData = "210 5550100",
            analyticsTag = "contact_us_phone"
        ),
        val boxEmail: KmmContactItem = KmmContactItem(
            type = KmmContactItem.KmmContactItemEnum.EMAIL,
            label = "support@contact.example",
            contactData = "support@contact.example",
            analyticsTag = "contact_us_email"
        ),
    )

    /**
     * contactData is the string an action consumes, and its kind depends on type: a URL for the
     * social types, a number for PHONE and an address for EMAIL. analyticsTag is a separate key
     * for each entry.
     */
    data class KmmContactItem(
        val type: KmmContactItemEnum,
        val label: String,
        val contactData: String,
        val analyticsTag: String,
    ) {
        // Each constant carries a lowercase name string, but it is private, so outside code can
        // only compare or branch on the constant itself.
        enum class KmmContactItemEnum(private val value: String) {
            FACEBOOK("facebook"),
            YOUTUBE("youtube"),
            TIKTOK("tiktok"),
            INSTAGRAM("instagram"),
            PHONE("phone"),
            EMAIL("email")
        }
    }
}
