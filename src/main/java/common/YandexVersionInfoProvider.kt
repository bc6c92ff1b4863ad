/*
 * Converts a dotted version string into an AdMob VersionInfo.
 */
package common

import com.google.android.gms.ads.VersionInfo

class YandexVersionInfoProvider {
    /** "7.8.0-beta.1" and "8.0.0.0" both give 7.8.0 and 8.0.0: the first three numbers count. */
    fun toVersionInfo(version: String): VersionInfo {
        // Fewer than three numbers, or a part that is not a number, throws here.
        val (major, minor, micro) = version.substringBefore('-').split('.').map(String::toInt)
        return VersionInfo(major, minor, micro)
    }
}
