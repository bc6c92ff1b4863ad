/*
 * Supplies a fixed two-entry map naming the adapter network and adapter version.
 */
package common

object AdRequestParametersProvider {
    fun getParameters() = mapOf("adapter_network_name" to "admob", "adapter_version" to "8.0.0.0-beta.1")
}
