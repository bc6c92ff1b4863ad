/*
 * Checks the native adapter: a demo block hands its text assets to AdMob, and bad ad units report
 * mapped errors.
 */
package com.admob.mobileads

import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YandexNativeTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh Recorder.
     */
    private val host = Recorder()

    private fun load(parameter: String) = YandexNative().loadNativeAd(
        MediationNativeAdConfiguration(RuntimeEnvironment.getApplication(), serverParameters(parameter), Bundle()),
        host.load(host)
    )

    @Test
    fun loadHandsOverTextAssets() {
        load("""{"blockID":"demo-native"}""")
        // A failed load leaves loaded null, and this cast then throws, failing the test.
        val mapper = host.loaded as UnifiedNativeAdMapper
        assertEquals(
            listOf("Demo headline", "Demo body", "Install", "Demo advertiser"),
            listOf(mapper.headline, mapper.body, mapper.callToAction, mapper.advertiser)
        )
    }

    @Test
    fun loadFailures() {
        // An empty object names no ad unit and gives code 0; a non-demo unit gets the loader's
        // NO_FILL, mapped to 3.
        load("{}")
        load("""{"adUnitId":"live-2"}""")
        assertEquals(
            listOf(
                "onFailure AdError(code=0, message=Invalid request, domain=com.yandex.mobile.ads)",
                "onFailure AdError(code=3, message=No ad for ad unit 'live-2', domain=com.yandex.mobile.ads)",
            ),
            host.events
        )
    }
}
