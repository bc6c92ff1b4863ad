/*
 * Connects the Google mobile ads mediation adapter API to the Yandex native ad loader. initialize
 * starts the Yandex SDK and reports success to mediation once Yandex calls back. loadNativeAd
 * stores the load callback, reads an ad unit id from the parsed server parameters, builds a Yandex
 * request whose context tags come from the mediation extras keys, and hands the results to
 * YandexNativeAdLoadListener. Any exception thrown while preparing or starting the load becomes an
 * AdMob error on the same callback.
 */
package com.admob.mobileads

import android.content.Context
import common.AdMobErrorCreator
import common.AdRequestParametersProvider
import common.ErrorCodeMapper
import common.ServerExtrasParser
import common.YandexAdRequestCreator
import common.YandexVersionInfoProvider
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdTargeting
import com.yandex.mobile.ads.common.YandexAds
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import nativead.YandexNativeAdLoadListener

class YandexNative @JvmOverloads constructor(
    private val adRequestCreator: YandexAdRequestCreator = YandexAdRequestCreator(),
    private val adMobErrorCreator: AdMobErrorCreator = AdMobErrorCreator(),
    private val errorConverter: ErrorCodeMapper = ErrorCodeMapper(),
    private val serverExtrasParser: ServerExtrasParser = ServerExtrasParser(),
    private val versionInfoProvider: YandexVersionInfoProvider = YandexVersionInfoProvider(),
) : Adapter() {

    /**
     * Set again on each loadNativeAd call, so a later load replaces an earlier callback; all
     * failures found in this class are reported through it.
     */
    private var loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>? =
        null

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>
    ) {
        // The mediation configurations are not read. Success is reported only from inside the
        // Yandex completion block, so mediation goes on only after the SDK has finished
        // initialising.
        YandexAds.initialize(context) {
            initializationCompleteCallback.onInitializationSucceeded()
        }
    }

    override fun loadNativeAd(
        mediationNativeAdConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        loadCallback = callback
        val serverParameters = mediationNativeAdConfiguration.serverParameters
        runCatching {
            val serverExtras = serverExtrasParser.parse(serverParameters)
            val context = mediationNativeAdConfiguration.context
            // "blockID" is used when "adUnitId" is missing or empty
            val adUnitId = serverExtras.json.optString("adUnitId").takeUnless { it.isNullOrEmpty() } ?: serverExtras.json.optString("blockID").takeUnless { it.isNullOrEmpty() } ?: run {
                // Reached when neither key gives a non-empty string. Because run is inline, the
                // return leaves loadNativeAd itself, so no loader is created.
                val error = errorConverter.map("Invalid request")
                loadCallback?.onFailure(adMobErrorCreator.create(error))
                return
            }

            val loader = NativeAdLoader(context)
            // Only the keys of the mediation extras bundle become context tags. Their values are
            // dropped, and a null key set counts as empty.
            val targeting = AdTargeting.Builder()
                .setContextTags(mediationNativeAdConfiguration.mediationExtras.keySet().orEmpty().filterNotNull())
                .build()
            val request = AdRequest.Builder(adUnitId)
                .setParameters(AdRequestParametersProvider.getParameters())
                .setTargeting(targeting)
                .build()
            // The listener takes over from here, receiving the stored callback and the extras. The
            // callback is read again from the mutable field rather than from the parameter.
            loader.loadAd(
                request,
                YandexNativeAdLoadListener(
                    context,
                    loadCallback ?: return,
                    mediationNativeAdConfiguration.mediationExtras
                )
            )
        }.onFailure { throwable ->
            val error = errorConverter.map(throwable.message.orEmpty())
            // Catches exceptions from parsing or building the request. A null message is mapped as
            // an empty string.
            loadCallback?.onFailure(adMobErrorCreator.create(error))
        }
    }

    /**
     * The SDK version is read from the Yandex library at runtime, while the adapter version below
     * is a fixed literal.
     */
    override fun getSDKVersionInfo(): VersionInfo = versionInfoProvider.toVersionInfo(YandexAds.getLibraryVersion())

    override fun getVersionInfo(): VersionInfo = versionInfoProvider.toVersionInfo("8.0.0.0-beta.1")
}
