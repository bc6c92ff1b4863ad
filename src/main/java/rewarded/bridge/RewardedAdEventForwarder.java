/*
 * Translates each event from a Yandex rewarded ad into the matching call on a Google Mobile Ads
 * mediation callback. Clicks, impressions, dismissal and rewards are each forwarded as a single
 * call. Showing the ad triggers two callback calls, and a reward is wrapped in RewardItemAdapter
 * before it is passed on. A show failure becomes a Google AdError built from a mapped code and the
 * Yandex error's description.
 */
package rewarded.bridge;

import common.ErrorCodeMapper;
import common.AdMobErrorCreator;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public final class RewardedAdEventForwarder implements RewardedAdEventListener {
    public final MediationRewardedAdCallback callback;
    public final AdMobErrorCreator errorCreator;

    public RewardedAdEventForwarder(MediationRewardedAdCallback mediationRewardedAdCallback, AdMobErrorCreator errorCreator) {
        super();
        this.callback = mediationRewardedAdCallback;
        this.errorCreator = errorCreator;
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onAdClicked() {
        this.callback.reportAdClicked();
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onAdFailedToShow(AdError adError) {
        // The numeric code comes from ErrorCodeMapper, the message is the Yandex error's
        // description, and the domain names the Yandex SDK package.
        int code = ErrorCodeMapper.getErrorCode(null);
        this.callback.onAdFailedToShow(new com.google.android.gms.ads.AdError(code, adError.getDescription(), "com.yandex.mobile.ads"));
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onAdImpression(ImpressionData impressionData) {
        this.callback.reportAdImpression();
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onAdDismissed() {
        this.callback.onAdClosed();
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onAdShown() {
        // A shown ad is reported as both opened and video started, in that order.
        this.callback.onAdOpened();
        this.callback.onVideoStart();
    }

    @Override  // com.yandex.mobile.ads.rewarded.RewardedAdEventListener
    public void onRewarded(Reward reward) {
        RewardItemAdapter rewardItem = new RewardItemAdapter(reward);
        this.callback.onUserEarnedReward(rewardItem);
    }
}
