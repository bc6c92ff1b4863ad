/*
 * Converts an ads SDK load error into an AdMob AdError, with the code mapped by ErrorCodeMapper.
 */
package common

import com.google.android.gms.ads.AdError
import com.yandex.mobile.ads.common.AdRequestError

class AdMobErrorCreator {
    fun create(error: AdRequestError) =
        AdError(ErrorCodeMapper.getErrorCode(error), error.description, "com.yandex.mobile.ads")
}
