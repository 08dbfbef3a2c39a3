/*
 * Resolves a language-pack key to a text, image or link by asking the managers on every call;
 * nothing is cached here.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.KmmConfigurationResourcesManager
import gr.valdato.kmmsharedmodule.logic.language.KmmStringsManager
import kotlinx.serialization.Serializable

/**
 * A reference into the downloaded language pack: the key of an entry and the table it lives in ("strings",
 * "images" or "links").
 */
@Serializable
data class KmmResourceModel(
    val key: String = "",
    val type: String = ""
) {
    /**
     * The text of the key in the current language; a missing key gives the key itself.
     */
    fun getString(): String = KmmStringsManager.getString(key)

    fun getImage(): KmmImageModel? = KmmConfigurationResourcesManager.getImage(key)

    fun getLink(): String = KmmConfigurationResourcesManager.getLink(key)

    // read in property form by the callers
    val string: String @JvmName("stringValue") get() = getString()
    /**
     * These getters take their own JVM names because, as getString, getImage and getLink, they
     * would clash with the functions above.
     */
    val image: KmmImageModel? @JvmName("imageValue") get() = getImage()
    val link: String @JvmName("linkValue") get() = getLink()
}
