package gr.valdato.kmmsharedmodule.logic.language

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

object KmmConfigurationResourcesManager {

    /**
     * Function used to return a specific image with the matching key from the provided language pack
     */
    fun getImage(key: String): KmmImageModel? {
        // The pack is fetched on every call, so a newly synchronized pack is picked up without
        // caching here.
        val images = KmmLanguageManager.synchronizedPack.images
        return images[key]
    }

    /**
     * Function used to return a specific link with the matching key from the provided language pack
     */
    fun getLink(key: String): String {
        val links = KmmLanguageManager.synchronizedPack.links
        // A missing link falls back to the key itself rather than null, so callers always get a
        // string.
        return links[key] ?: key
    }

}
