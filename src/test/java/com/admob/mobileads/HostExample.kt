/*
 * Drives both adapters as a mediation host would, under Robolectric. One Recorder plays every host
 * callback. Each loaded ad is read from Recorder.loaded right after its load call, so the run
 * relies on loads calling back before they return.
 */
package com.admob.mobileads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Does the host's part: creates both adapters by class name, initializes them, loads with the
 * server parameters given as -Drewarded=... and -Dnative=..., shows the rewarded ad, and prints
 * every callback. Run: mvn -B test -Dtest=HostExample -Drewarded='{"blockID":"demo-rewarded"}'
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        // Sends android.util.Log output, such as the fallback's warning, to stdout beside the
        // printed callbacks.
        ShadowLog.stream = System.out
        val context: Context = RuntimeEnvironment.getApplication()
        val host = Recorder(print = true)
        // Reflection needs each full class name and a no-argument constructor; a missing class
        // throws ClassNotFoundException.
        val (rewarded, native) = listOf("YandexRewarded", "YandexNative").map {
            Class.forName("com.admob.mobileads.$it").getDeclaredConstructor().newInstance() as Adapter
        }
        for (adapter in listOf(rewarded, native)) {
            adapter.initialize(context, host, emptyList())
            println("${adapter.javaClass.simpleName}: ${adapter.getVersionInfo()}, SDK ${adapter.getSDKVersionInfo()}")
        }

        val rewardedParameter = System.getProperty("rewarded", """{"adUnitId":"demo-rewarded"}""")
        rewarded.loadRewardedAd(
            MediationRewardedAdConfiguration(context, serverParameters(rewardedParameter), Bundle()), host.load(host)
        )
        (host.loaded as? MediationRewardedAd)?.let { ad ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The second show meets an ad that has already been shown and reports
            // onAdFailedToShow. A plain Context that is not an Activity only logs the fallback
            // warning.
            ad.showAd(activity)
            ad.showAd(activity)
            ad.showAd(context)
        }

        val nativeParameter = System.getProperty("native", """{"blockID":"demo-native"}""")
        // Until this load succeeds, loaded still holds the rewarded ad, so after a failed native
        // load the cast below gives null and nothing prints.
        native.loadNativeAd(
            MediationNativeAdConfiguration(context, serverParameters(nativeParameter), Bundle()), host.load(host)
        )
        (host.loaded as? UnifiedNativeAdMapper)?.run {
            println("headline=$headline body=$body callToAction=$callToAction advertiser=$advertiser")
        }
    }
}
