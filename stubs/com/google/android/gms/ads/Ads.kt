// Stand-in for the Google Mobile Ads SDK's version and error classes (the host's SDK is not served here).
package com.google.android.gms.ads

data class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int)

data class AdError(val code: Int, val message: String, val domain: String)
