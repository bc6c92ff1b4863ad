/*
 * Checks the rewarded adapter, and both adapters' versions, against the ads SDK shown:
 * initialization, ad unit keys, load failure mapping, relayed show events and shows that cannot
 * happen.
 */
package com.admob.mobileads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import common.AdMobErrorCreator
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import rewarded.bridge.RewardedAdEventForwarder

@RunWith(RobolectricTestRunner::class)
class YandexRewardedTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Recorder()
    /**
     * The demo- prefix is what makes the loader fill.
     */
    private val demo = """{"adUnitId":"demo-rewarded"}"""

    /**
     * A null parameter yields server parameters with no "parameter" key.
     */
    private fun load(adapter: YandexRewarded, parameter: String?) = adapter.loadRewardedAd(
        MediationRewardedAdConfiguration(context, serverParameters(parameter), Bundle()), host.load(host)
    )

    @Test
    fun bothAdaptersInitializeAndGiveVersions() {
        for (adapter in listOf(YandexRewarded(), YandexNative())) {
            adapter.initialize(context, host, emptyList())
            assertEquals(VersionInfo(8, 0, 0), adapter.getVersionInfo())
            // 7.8.0 is what toVersionInfo gives for the SDK's library version string.
            assertEquals(VersionInfo(7, 8, 0), adapter.getSDKVersionInfo())
        }
        assertEquals(listOf("onInitializationSucceeded", "onInitializationSucceeded"), host.events)
    }

    @Test
    fun loadsByAdUnitIdElseBlockId() {
        load(YandexRewarded(), demo)
        // An empty adUnitId falls back to blockID, which still loads.
        load(YandexRewarded(), """{"adUnitId":"","blockID":"demo-rewarded"}""")
        assertEquals(listOf("onSuccess YandexRewarded", "onSuccess YandexRewarded"), host.events)
    }

    @Test
    fun loadFailures() {
        // A whitespace-only adUnitId counts as missing and gives Invalid request with code 0. No
        // parameter key gives an empty message. A non-demo unit gets the loader's NO_FILL, mapped
        // to 3.
        load(YandexRewarded(), """{"adUnitId":"  "}""")
        load(YandexRewarded(), null)
        load(YandexRewarded(), """{"adUnitId":"live-1"}""")
        assertEquals(
            listOf(
                "onFailure AdError(code=0, message=Invalid request, domain=com.yandex.mobile.ads)",
                "onFailure AdError(code=0, message=, domain=com.yandex.mobile.ads)",
                "onFailure AdError(code=3, message=No ad for ad unit 'live-1', domain=com.yandex.mobile.ads)",
            ),
            host.events
        )
    }

    @Test
    fun showRelaysEventsThenFailsToShowAgain() {
        val adapter = YandexRewarded()
        load(adapter, demo)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter.showAd(activity)
        adapter.showAd(activity)
        // Shown maps to onAdOpened then onVideoStart, impression to reportAdImpression, reward to
        // onUserEarnedReward and dismissal to onAdClosed. The second show hits the ad's
        // already-shown check.
        assertEquals(
            listOf(
                "onSuccess YandexRewarded", "onAdOpened", "onVideoStart", "reportAdImpression",
                "onUserEarnedReward coins 10", "onAdClosed",
                "onAdFailedToShow AdError(code=0, message=Ad has already been shown, domain=com.yandex.mobile.ads)",
            ),
            host.events
        )
    }

    @Test
    fun showWithoutLoadedAdOrActivityRunsFallback() {
        val adapter = YandexRewarded()
        // With no ad loaded yet, and then with a context that is not an Activity, show only logs a
        // warning, hence no events and two tagged log lines.
        adapter.showAd(context)
        load(adapter, demo)
        adapter.showAd(context)
        assertEquals(listOf("onSuccess YandexRewarded"), host.events)
        assertEquals(2, ShadowLog.getLogsForTag("YandexRewarded").size)
    }

    @Test
    fun clickReachesCallback() {
        // The ad's show never fires a click, so the forwarder is driven directly to check that a
        // click reaches reportAdClicked.
        RewardedAdEventForwarder(host, AdMobErrorCreator()).onAdClicked()
        assertEquals(listOf("reportAdClicked"), host.events)
    }
}
