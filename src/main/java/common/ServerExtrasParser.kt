/*
 * Parses the server parameter bundle into ServerExtras; a missing key throws NullPointerException,
 * and malformed JSON throws JSONException.
 */
package common

import android.os.Bundle
import org.json.JSONObject

class ServerExtras(val json: JSONObject)

class ServerExtrasParser {
    /** The AdMob server parameter is a JSON string under "parameter". */
    fun parse(serverParameters: Bundle) = ServerExtras(JSONObject(serverParameters.getString("parameter")!!))
}
