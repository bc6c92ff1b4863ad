/*
 * Wraps a Yandex rewarded-ad reward so it can be passed to Google Mobile Ads as a RewardItem,
 * reading the type and amount from the wrapped reward on each call.
 */
package rewarded.bridge;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.yandex.mobile.ads.rewarded.Reward;

public final class RewardItemAdapter implements RewardItem {
    public final Reward reward;

    public RewardItemAdapter(Reward reward) {
        super();
        this.reward = reward;
    }

    @Override  // com.google.android.gms.ads.rewarded.RewardItem
    public String getType() {
        return this.reward.getType();
    }

    @Override  // com.google.android.gms.ads.rewarded.RewardItem
    public int getAmount() {
        return this.reward.getAmount();
    }
}
