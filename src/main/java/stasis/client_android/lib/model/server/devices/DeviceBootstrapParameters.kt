/*
 * Nested data classes mirror the bootstrap JSON tree, whose top-level keys are authentication,
 * serverApi, serverCore and secrets. Key spelling varies by class: camelCase where a property has
 * no @Json name, and snake_case where it has one. Keys are read exactly as written here.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the server hands a device at bootstrap: how to authenticate, where the API and the core node
 * are, and the parameters of its secrets.
 */
@JsonClass(generateAdapter = true)
data class DeviceBootstrapParameters(
    val authentication: Authentication,
    val serverApi: ServerApi,
    val serverCore: ServerCore,
    val secrets: SecretsConfig,
) {
    /**
     * Its keys are snake_case except scopes, whose api and core keys are plain.
     */
    data class Authentication(
        @Json(name = "token_endpoint") val tokenEndpoint: String,
        @Json(name = "client_id") val clientId: String,
        @Json(name = "client_secret") val clientSecret: String,
        val scopes: Scopes,
    )

    @JsonClass(generateAdapter = true)
    data class Scopes(
        val api: String,
        val core: String,
    )

    data class ServerApi(
        val url: String,
        val user: String,
        @Json(name = "user_salt") val userSalt: String,
        val device: String,
    )

    /**
     * Its keys are address and nodeId, in camelCase, unlike ServerApi's user_salt.
     */
    @JsonClass(generateAdapter = true)
    data class ServerCore(
        val address: String,
        val nodeId: String,
    )

    @JsonClass(generateAdapter = true)
    data class SecretsConfig(
        val derivation: Derivation,
        val encryption: Encryption,
    ) {
        /**
         * Inside Derivation, the names Encryption and Authentication resolve to its own nested
         * classes, not to SecretsConfig.Encryption or the top-level Authentication.
         */
        @JsonClass(generateAdapter = true)
        data class Derivation(
            val encryption: Encryption,
            val authentication: Authentication,
        ) {
            @JsonClass(generateAdapter = true)
            data class Encryption(
                val secretSize: Int,
                val iterations: Int,
                val saltPrefix: String,
            )

            /**
             * Snake_case keys here, while Derivation.Encryption reads secretSize and saltPrefix in
             * camelCase.
             */
            data class Authentication(
                val enabled: Boolean,
                @Json(name = "secret_size") val secretSize: Int,
                val iterations: Int,
                @Json(name = "salt_prefix") val saltPrefix: String,
            )
        }

        /**
         * deviceSecret is read from device_secret; the three nested size classes use the camelCase
         * keys keySize and ivSize.
         */
        data class Encryption(
            val file: File,
            val metadata: Metadata,
            @Json(name = "device_secret") val deviceSecret: DeviceSecret,
        ) {
            @JsonClass(generateAdapter = true)
            data class File(val keySize: Int, val ivSize: Int)

            @JsonClass(generateAdapter = true)
            data class Metadata(val keySize: Int, val ivSize: Int)

            @JsonClass(generateAdapter = true)
            data class DeviceSecret(val keySize: Int, val ivSize: Int)
        }
    }
}
