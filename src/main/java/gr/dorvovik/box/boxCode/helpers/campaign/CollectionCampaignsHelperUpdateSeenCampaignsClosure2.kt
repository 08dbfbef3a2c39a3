/*
 * Reads the stored campaign seen-times map, stamps the given names with the current time and
 * writes the whole map back under the same key. The parser reads the format that Kotlin's map
 * toString produces, and that is the format the save writes.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import org.joda.time.DateTime

/**
 * Records now as the time each named campaign's sheet was last shown, in the stored
 * "{campaignName=millis, ...}" map that isTimeToShowBottomSheet reads; the other campaigns keep
 * their times, and an unreadable stored map starts over empty.
 */
internal class CollectionCampaignsHelperUpdateSeenCampaignsClosure2(
    private val campaignsNames: List<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val stored = SharedPreferencesUtil.loadSharedPreference("boxHourBottomSheetDate").orEmpty()
        val seen = runCatching {
            // For example, "{a=100, b=200}" loses its braces, splits into "a=100" and " b=200",
            // and after trimming gives a→100 and b→200.
            stored.removePrefix("{").removeSuffix("}")
                .split(",")
                .filter { it.isNotBlank() }
                .mapNotNull {
                    // A pair without "=" has only one part, so the destructuring throws and
                    // runCatching discards the whole stored map.
                    val (key, value) = it.split("=")
                    // A time that is not a number drops only its own entry; for example, "x=abc"
                    // is skipped.
                    val millis = value.trim().toLongOrNull() ?: return@mapNotNull null
                    key.trim() to millis
                }
                .toMap(LinkedHashMap())
        }.getOrNull() ?: LinkedHashMap()
        val now = DateTime.now().millis
        // A name already in the map keeps its place in the LinkedHashMap and takes the new time;
        // new names go at the end.
        campaignsNames.forEach { seen[it] = now }
        SharedPreferencesUtil.saveSharedPreference(seen.toString(), "boxHourBottomSheetDate")
    }
}
