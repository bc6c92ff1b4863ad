/*
 * Wraps messages as internal-error AdRequestErrors and turns SDK error codes into AdMob's, for
 * example NO_FILL into 3, and null or INTERNAL_ERROR into 0.
 */
package common

import com.yandex.mobile.ads.common.AdRequestError

class ErrorCodeMapper {
    fun map(message: String) = AdRequestError(AdRequestError.INTERNAL_ERROR, message)

    companion object {
        /** The AdMob error code for an ads SDK error; internal error (0) when there is none. */
        @JvmStatic
        fun getErrorCode(error: AdRequestError?) = when (error?.code) {
            AdRequestError.INVALID_REQUEST -> 1
            AdRequestError.NETWORK_ERROR -> 2
            AdRequestError.NO_FILL -> 3
            else -> 0
        }
    }
}
