/*
 * Acts as the whole host side for tests. One object is the initialization callback, both ad
 * callback types and the source of load callbacks, so every event from every ad lands in one
 * ordered list.
 */
package com.admob.mobileads

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem

/** Plays the host's callbacks: records each call with its arguments, and prints it when asked. */
class Recorder(private val print: Boolean = false) :
    InitializationCompleteCallback, MediationRewardedAdCallback, MediationNativeAdCallback {
    val events = mutableListOf<String>()
    /**
     * Holds the last ad passed to any onSuccess; a later success replaces it, and failures leave
     * it as it is.
     */
    var loaded: Any? = null

    private fun log(event: String) {
        events += event
        if (print) println(event)
    }

    /**
     * The type parameters let one method serve both rewarded and native loads. onSuccess hands
     * adCallback back as the callback for that ad's later events.
     */
    fun <A : Any, C> load(adCallback: C) = object : MediationAdLoadCallback<A, C> {
        override fun onSuccess(ad: A): C {
            loaded = ad
            log("onSuccess ${ad.javaClass.simpleName}")
            return adCallback
        }

        // Relies on AdError's toString, so the tests' expected strings follow its format.
        override fun onFailure(adError: AdError) = log("onFailure $adError")
    }

    override fun onInitializationSucceeded() = log("onInitializationSucceeded")
    override fun onAdOpened() = log("onAdOpened")
    override fun onVideoStart() = log("onVideoStart")
    override fun reportAdImpression() = log("reportAdImpression")
    override fun reportAdClicked() = log("reportAdClicked")
    override fun onAdClosed() = log("onAdClosed")
    override fun onUserEarnedReward(rewardItem: RewardItem) =
        log("onUserEarnedReward ${rewardItem.type} ${rewardItem.amount}")
    override fun onAdFailedToShow(adError: AdError) = log("onAdFailedToShow $adError")
}

/** AdMob's server parameters: the given JSON string under "parameter", none when null. */
fun serverParameters(parameter: String?) = Bundle().apply { parameter?.let { putString("parameter", it) } }
