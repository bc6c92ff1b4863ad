/*
 * Checks that getErrorCode maps every SDK code, plus a null error, to the expected AdMob code.
 */
package common

import com.yandex.mobile.ads.common.AdRequestError
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCodeMapperTest {
    @Test
    fun mapsAdsSdkCodesToAdMobCodes() {
        val codes = listOf(
            null, AdRequestError.INTERNAL_ERROR, AdRequestError.INVALID_REQUEST,
            AdRequestError.NETWORK_ERROR, AdRequestError.NO_FILL,
        )
        // Each code is wrapped with an empty description; null stays a null error.
        assertEquals(listOf(0, 0, 1, 2, 3), codes.map { code -> ErrorCodeMapper.getErrorCode(code?.let { AdRequestError(it, "") }) })
    }
}
