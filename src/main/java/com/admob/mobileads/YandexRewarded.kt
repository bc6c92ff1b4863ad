/*
 * Provides rewarded ads to the mediation layer on top of the Yandex rewarded loader. The adapter
 * object also serves as the mediation rewarded ad and as the Yandex load listener. loadRewardedAd
 * stores the callback, builds a request from the ad unit id and starts a loader that is created
 * once and then reused. Yandex answers through onAdLoaded or onAdFailedToLoad. On success the ad
 * is kept for showAd, and its events go to the callback that onSuccess returns. showAd needs both
 * a loaded ad and an Activity context; otherwise the fallback action runs.
 */
package com.admob.mobileads

import android.app.Activity
import android.content.Context
import fallback.ShowFallbackAction
import common.AdMobErrorCreator
import common.AdRequestMapper
import common.AdRequestParametersProvider
import common.ErrorCodeMapper
import common.ServerExtrasParser
import common.YandexVersionInfoProvider
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.YandexAds
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import rewarded.bridge.RewardedAdEventForwarder
import rewardedad.RewardedLoaderFactory

@Suppress("unused")
public class YandexRewarded @JvmOverloads constructor(
    private val rewardedLoaderFactory: RewardedLoaderFactory = RewardedLoaderFactory(),
    private val adRequestMapper: AdRequestMapper = AdRequestMapper(),
    private val adMobErrorCreator: AdMobErrorCreator = AdMobErrorCreator(),
    private val errorConverter: ErrorCodeMapper = ErrorCodeMapper(),
    private val serverExtrasParser: ServerExtrasParser = ServerExtrasParser(),
    private val versionInfoProvider: YandexVersionInfoProvider = YandexVersionInfoProvider(),
) : Adapter(), MediationRewardedAd, RewardedAdLoadListener {

    /**
     * Created on the first valid load with that load's context and reused by every later load.
     */
    private var rewardedAdLoader: RewardedAdLoader? = null
    /**
     * Set only in onAdLoaded. While it is null, showAd takes the fallback path.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Replaced on each load, so onAdLoaded and onAdFailedToLoad report to the callback stored
     * last.
     */
    private var loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>? =
        null

    override fun getVersionInfo() = versionInfoProvider.toVersionInfo("8.0.0.0-beta.1")

    override fun getSDKVersionInfo() = versionInfoProvider.toVersionInfo(YandexAds.getLibraryVersion())

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>
    ) {
        // Success is reported only from the Yandex completion block; the configurations list is
        // not read.
        YandexAds.initialize(context) {
            initializationCompleteCallback.onInitializationSucceeded()
        }
    }

    override fun loadRewardedAd(
        mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        loadCallback = callback
        val serverParameters = mediationRewardedAdConfiguration.serverParameters
        runCatching {
            val serverExtras = serverExtrasParser.parse(serverParameters)
            // "blockID" is used when "adUnitId" is missing or empty
            val adUnitId = serverExtras.json.optString("adUnitId").takeUnless { it.isNullOrEmpty() } ?: serverExtras.json.optString("blockID")
            val request = adUnitId
                ?.takeUnless { it.isBlank() }
                ?.let { targetBlockId ->
                    AdRequest.Builder(targetBlockId)
                        .setParameters(AdRequestParametersProvider.getParameters())
                        .build()
                }
            if (request != null) {
                val context: Context = mediationRewardedAdConfiguration.context
                // The loader keeps the context of the load that created it, because later calls do
                // not rebuild it.
                rewardedAdLoader = rewardedAdLoader ?: RewardedAdLoader(context)
                // Passing this as the listener routes the result back into onAdLoaded or
                // onAdFailedToLoad on this same object.
                rewardedAdLoader?.loadAd(request, this)
            } else {
                // Covers a missing, empty or blank ad unit id. The error is mapped from a fixed
                // message, and no loader is used.
                val error = errorConverter.map("Invalid request")
                loadCallback?.onFailure(adMobErrorCreator.create(error))
            }
        }.onFailure { throwable ->
            val error = errorConverter.map(throwable.message.orEmpty())
            // Exceptions from parsing or request building end up here. A null message is mapped as
            // an empty string.
            loadCallback?.onFailure(adMobErrorCreator.create(error))
        }
    }

    override fun showAd(context: Context) {
        // If the ad is missing or the context is not an Activity, the chain yields null and
        // ShowFallbackAction runs instead of a show.
        rewardedAd?.takeIf { context is Activity }?.show(context as Activity)
            ?: ShowFallbackAction.invoke()
    }

    override fun onAdLoaded(rewarded: RewardedAd) {
        // Stored before onSuccess, so a show requested right after the success report finds the
        // ad.
        rewardedAd = rewarded
        loadCallback?.let { callback ->
            val rewardedCallback = callback.onSuccess(this)
            // Attached only when a callback is stored. It wraps the callback returned by
            // onSuccess, so later ad events reach mediation.
            rewarded.setAdEventListener(
                RewardedAdEventForwarder(
                    rewardedCallback,
                    adMobErrorCreator,
                )
            )
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // A Yandex load error is converted directly by adMobErrorCreator. Locally detected
        // failures go through errorConverter first.
        val adMobError = adMobErrorCreator.create(error)
        loadCallback?.onFailure(adMobError)
    }

}
