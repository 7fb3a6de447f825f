package stasis.client_android.lib.security

/**
 * The token endpoint's answer; [expiresIn] is in seconds.
 */
data class AccessTokenResponse(
    val accessToken: String,
    val refreshToken: String?,
    val expiresIn: Long,
    val scope: String?,
)
