// Stand-in for the ads SDK's common classes: initialization, requests and errors; no network.
package com.yandex.mobile.ads.common

import android.content.Context

object YandexAds {
    /**
     * Calls the listener at once and initializes nothing, unlike the SDK, which sets itself up
     * first.
     */
    fun initialize(context: Context, listener: () -> Unit) = listener()

    /**
     * A fixed string here, where the SDK reports its own library version.
     */
    fun getLibraryVersion() = "7.8.0-standin"
}

class AdTargeting(val contextTags: List<String>) {
    class Builder {
        private var contextTags = listOf<String>()
        fun setContextTags(tags: List<String>) = apply { contextTags = tags }
        fun build() = AdTargeting(contextTags)
    }
}

class AdRequest(val adUnitId: String, val parameters: Map<String, String>, val targeting: AdTargeting?) {
    class Builder(private val adUnitId: String) {
        private var parameters = mapOf<String, String>()
        private var targeting: AdTargeting? = null
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun setTargeting(targeting: AdTargeting) = apply { this.targeting = targeting }
        fun build() = AdRequest(adUnitId, parameters, targeting)
    }
}

/** Demo ad units ("demo-...") fill; any other answers no fill. */
internal fun AdRequest.fill(onAd: () -> Unit, onError: (AdRequestError) -> Unit) =
    if (adUnitId.startsWith("demo-")) onAd()
    else onError(AdRequestError(AdRequestError.NO_FILL, "No ad for ad unit '$adUnitId'"))

class AdRequestError(val code: Int, val description: String) {
    companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val NETWORK_ERROR = 3
        const val NO_FILL = 4
    }
}

class AdError(val description: String)

class ImpressionData
