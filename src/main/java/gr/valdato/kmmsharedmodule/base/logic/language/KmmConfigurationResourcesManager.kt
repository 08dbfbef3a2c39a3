/*
 * Looks up configuration images and links by key in KmmLanguageManager's synchronized pack.
 */
package gr.valdato.kmmsharedmodule.base.logic.language

import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel

object KmmConfigurationResourcesManager {
    fun getImage(key: String): KmmImageModel? {
        return KmmLanguageManager.synchronizedPack.images[key]
    }

    fun getLink(key: String): String {
        // A missing link falls back to the key itself, whereas getImage returns null for a missing
        // key.
        return KmmLanguageManager.synchronizedPack.links[key] ?: key
    }
}
