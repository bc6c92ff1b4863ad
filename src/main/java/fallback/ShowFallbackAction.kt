/*
 * Logs one warning under the YandexRewarded tag each time invoke is called.
 */
package fallback

import android.util.Log

object ShowFallbackAction {
    fun invoke() {
        Log.w("YandexRewarded", "Nothing shown: no rewarded ad is loaded or the context is not an Activity")
    }
}
