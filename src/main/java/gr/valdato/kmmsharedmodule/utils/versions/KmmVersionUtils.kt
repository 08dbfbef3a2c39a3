package gr.valdato.kmmsharedmodule.utils.versions

import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSupportedVersionResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import kotlin.math.min

object KmmVersionUtils {

    /**
     * The host's version with its build number, e.g. "5.2.0 (520)".
     */
    val appFullVersionLabel: String
        get() = "${KmmCommunication.environment.version} (${KmmCommunication.environment.buildNumber})"

    /**
     * Compare two <i>dot delimited</i> version names.
     *
     * @return Returns -1 if oldVersionName < newVersionName, +1 if oldVersionName > newVersionName, or 0 if oldVersionName == newVersionName.
     */
    fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {

        // Trailing empty parts are dropped, as with Java's String.split
        val oldNumbers = oldVersionName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val newNumbers = newVersionName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

        // To avoid IndexOutOfBounds
        val minIndex = min(oldNumbers.size, newNumbers.size)
        var cmp = 0
        for (i in 0 until minIndex) {
            // A non-numeric part such as "2-beta" or an empty middle part such as "1..2" is read
            // by its leading digits, or 0 if it has none.
            val oldNum = oldNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            val newNum = newNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            cmp = if (oldNum < newNum) -1 else if (oldNum > newNum) 1 else 0
            if (cmp != 0) {
                break
            }
        }
        // When all shared parts match, the longer name counts as newer, so "1.2.0" compares
        // greater than "1.2".
        if ((cmp == 0 && oldNumbers.size != newNumbers.size)) {
            cmp = if (oldNumbers.size > newNumbers.size) 1 else -1
        }
        return cmp
    }

	fun isVersionSupported(
        currentVersion: String,
        minimumSupportedVersion: ApiSupportedVersionResponse? = null,
        maximumSupportedVersion: ApiSupportedVersionResponse? = null
    ): Boolean {
        // Only the current platform's field is read; a missing response or a null field for this
        // platform leaves that bound unchecked.
        val minimumVersion: String? = if (Platform().platformType == PlatformType.Android) minimumSupportedVersion?.android else minimumSupportedVersion?.ios

        val maximumVersion: String? = if (Platform().platformType == PlatformType.Android) maximumSupportedVersion?.android else maximumSupportedVersion?.ios
		return isVersionSupported(currentVersion, minimumVersion, maximumVersion)
	}

    fun isVersionSupported(
        currentVersion: String,
        minimumSupportedVersion: String?,
        maximumSupportedVersion: String? = null
    ): Boolean {
        // Both bounds are inclusive, and a null or empty bound is treated as no limit. Example:
        // "2.3" with min "2.3" and max "2.10" is supported, because the parts compare as numbers
        // and 3 is not greater than 10.
        val isVersionAboveMinimum: Boolean =
            minimumSupportedVersion.isNullOrEmpty() || compareVersionNames(currentVersion, minimumSupportedVersion) >= 0

        val isVersionBelowMaximum: Boolean =
            maximumSupportedVersion.isNullOrEmpty() || compareVersionNames(currentVersion, maximumSupportedVersion) <= 0

        return isVersionAboveMinimum && isVersionBelowMaximum
    }

}
