/*
 * Gathers unrelated helpers in one class, CryptoUtil, whose constructor value kind chooses the
 * behaviour where an interface method has more than one: 14 or 15 choose what getInstance builds,
 * and 4 chooses the fade style in computeAlphas. The companion holds static helpers that move and
 * open the schedules database, finish a cipher, add an Authorization header and measure a tab.
 * Instance methods build ciphers and MACs, probe AES-GCM support, load a dataset descriptor and
 * animate a tab indicator. computeTabBounds feeds setIndicatorBounds, initGcmCipher feeds
 * checkGcmSupported, and every ViewModel create overload ends in the one-argument version.
 */
package app.crypto

import android.app.Application
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.Room
import com.google.android.material.animation.AnimationUtils
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.network.internal.NetUtils
import app.sync.state.DatasetRepository
import app.sync.state.ServerSession
import auth.BasicCredentials
import auth.BearerCredentials
import auth.Credentials
import auth.NoCredentials
import backup.Collector
import backup.Descriptor
import backup.Limits
import backup.Providers
import org.jose4j.lang.ByteUtil
import cam16.CamColor
import org.jose4j.lang.ExceptionHelp
import com.google.android.material.tabs.TabLayout
import crypto.KeyDeriver
import com.google.crypto.tink.subtle.EngineWrapper
import org.slf4j.helpers.NOPLoggerFactory
import org.jose4j.keys.AesKey
import org.slf4j.Logger
import net.valsarex.TransitionUtils
import net.valsarex.FadeModeResult
import net.valsarex.FadeModeEvaluator
import net.valsarex.FitModeEvaluator
import net.valsarex.SessionHolder
import okio.ByteString.Companion.encode
import org.jose4j.lang.JoseException
import javax.inject.Provider as InjectProvider
import org.jose4j.jwe.CipherStrengthSupport
import stasis.client_android.persistence.schedules.ActiveScheduleEntityDatabase
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout.TabView
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import kotlin.math.abs
import kotlin.reflect.KClass

// the Tink engine factory and the injection provider roles, each with the type its members give
private typealias InstanceFactory = EngineWrapper<Any>
private typealias LoggerFactoryProvider = InjectProvider<Any>

// TabView keeps its content size to its own package: the span of its visible children gives it here
private val TabView.contentWidth: Int
    get() = visibleChildren().let { views -> if (views.isEmpty()) 0 else views.maxOf { it.right } - views.minOf { it.left } }

/**
 * Same span rule applied vertically: the largest child bottom minus the smallest child top, or 0
 * when no child is visible.
 */
private val TabView.contentHeight: Int
    get() = visibleChildren().let { views -> if (views.isEmpty()) 0 else views.maxOf { it.bottom } - views.minOf { it.top } }

/**
 * INVISIBLE and GONE children are left out, so hidden icons or labels do not widen the measured
 * content.
 */
private fun TabView.visibleChildren(): List<View> =
    (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }

// the session is the client of its own API: its calls give Results
private fun ServerSession.api(): DatasetRepository = this

/**
 * One object serves as Tink engine factory, javax.inject provider, ViewModel factory and both
 * transition evaluators; kind is fixed at construction, and only getInstance and computeAlphas
 * read it.
 */
class CryptoUtil(val kind: Int) :
    FadeModeEvaluator,
    FitModeEvaluator,
    InstanceFactory,
    LoggerFactoryProvider,
    ViewModelProvider.Factory {

    /**
     * Gives kind 9, which takes the else branch of both getInstance and computeAlphas: a
     * MessageDigest factory and a crossfade.
     */
    constructor(view: View) : this(9)

    /**
     * Strictly greater, so equal brightness and saturation give false.
     */
    override fun isExceeded(color: CamColor): Boolean {
        return color.brightness  > color.saturation
    }

    /**
     * Kind 14 yields a KeyAgreement, 15 a KeyPairGenerator and any other kind a MessageDigest. A
     * null provider lets the JCA search the installed providers in preference order; otherwise
     * only the given provider is asked, and an unknown name throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(name: String, provider: Provider?): Any {
        return when (kind) {

            14 ->  {
                return if (provider == null) KeyAgreement.getInstance(name) else KeyAgreement.getInstance(name, provider)
            }
            15 ->  {
                return if (provider == null) KeyPairGenerator.getInstance(name) else KeyPairGenerator.getInstance(name, provider)
            }
            else -> {
                return if (provider == null) MessageDigest.getInstance(name) else MessageDigest.getInstance(name, provider)
            }
        }

    }

    companion object {

        @JvmField
        var defaultInstance: CryptoUtil? = null

        @JvmField
        var sharedInstance: CryptoUtil? = null

        /**
         * The files are renamed before Room.databaseBuilder runs, so the builder finds existing
         * data under the new name and applies the migration to it.
         */
        @JvmStatic
        fun openActiveScheduleDatabase(application: Application): ActiveScheduleEntityDatabase {
            // databases stored under the old schedules name are moved to the active schedules name
            val scheduleDatabaseNames = application.databaseList().filter { it.startsWith("schedules.db") }
            // The prefix also matches companion files such as schedules.db-wal or
            // schedules.db-shm, which become active_schedules.db-wal and so on in the same
            // directory. A file already named active_schedules.db does not start with the prefix,
            // so a repeated call finds nothing to move.
            scheduleDatabaseNames.forEach { schedulesDatabase ->
                val scheduleDatabaseFile = application.getDatabasePath(schedulesDatabase)
                if (scheduleDatabaseFile.exists()) {
                    val newName = scheduleDatabaseFile.name.replace("schedules.db", "active_schedules.db")
                    scheduleDatabaseFile.renameTo(File(scheduleDatabaseFile.parentFile, newName))
                }
            }
            return Room.databaseBuilder(
                    application.applicationContext,
                    ActiveScheduleEntityDatabase::class.java,
                    "active_schedules.db"
                )
                    .addMigrations(ActiveScheduleEntityDatabase.migration)
                    .build()
        }

        /**
         * Runs the final step of an already initialised cipher over the iv followed by the
         * ciphertext, so a 12-byte iv and a 32-byte ciphertext give 44 input bytes. Block-size,
         * padding and tag failures come back as JoseException with the cause kept.
         */
        @JvmStatic
        @Throws(JoseException::class)
        fun doCipherFinal(iv: ByteArray, ciphertext: ByteArray, aadBytes: ByteArray?, cipher: Cipher): ByteArray {
            // GCM needs AAD before any data, so this must come before doFinal; null and empty AAD
            // both skip the call.
            if (aadBytes != null && aadBytes.isNotEmpty()) {
                cipher.updateAAD(aadBytes)
            }
            val input = ByteUtil.concat(iv, ciphertext)
            try {
                val result = cipher.doFinal(input)
                return result
            } catch (ex: IllegalBlockSizeException) {
                throw JoseException(ex.toString(), ex)
            } catch (ex: BadPaddingException) {
                throw JoseException(ex.toString(), ex)
            }
        }

        /**
         * NoCredentials adds nothing. Basic sends the base64 of username:password encoded as
         * ISO-8859-1, so user a with password b gives Basic YTpi. Bearer sends the token
         * unchanged.
         */
        @JvmStatic
        fun SessionHolder.addAuthorizationHeader(credentials: Credentials) {
            when (credentials) {
                is NoCredentials ->
                    return

                is BasicCredentials ->
                    addHeader(
                        "Authorization",
                        "Basic ${"${credentials.username}:${credentials.password}".encode(StandardCharsets.ISO_8859_1).base64()}"
                    )

                is BearerCredentials ->
                    addHeader("Authorization", "Bearer ${credentials.token}")

            }
        }

        /**
         * A null tab gives an empty rect at 0,0, so an animation from or to a missing tab runs
         * from the left edge.
         */
        @JvmStatic
        fun computeTabBounds(
            tabLayout: TabLayout,
            tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }

            // A full-width indicator, or any view that is not a TabView, uses the tab's own layout
            // bounds.
            if (tabLayout.isTabIndicatorFullWidth || tab !is TabView) {
                return RectF(
                    tab.left.toFloat(),
                    tab.top.toFloat(),
                    tab.right.toFloat(),
                    tab.bottom.toFloat()
                )
            }

            // bounds around the tab content, at least 24dp wide, centered on the tab
            val tabView: TabView = tab
            val contentWidth = tabView.contentWidth
            val contentHeight = tabView.contentHeight
            // Narrow content is widened to 24dp. At density 2 that is 48px, so 30px of content
            // becomes 48px, while the height stays the content height.
            val minContentWidthPx = ViewUtils.dpToPx(tabView.context, 24).toInt()
            val actualWidth = if (contentWidth < minContentWidthPx) minContentWidthPx else contentWidth
            // These are integer halves. A tab from 100 to 300 centers at 200, and a 48px width
            // gives left 176 and right 224. An odd width such as 49 loses a pixel, because 49 / 2
            // is 24.
            val centerX = (tabView.left + tabView.right) / 2
            val centerY = (tabView.top + tabView.bottom) / 2

            val left = centerX - actualWidth / 2
            val top = centerY - contentHeight / 2
            val right = centerX + actualWidth / 2
            val bottom = centerY + contentHeight / 2
            return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        }
    }

    /**
     * NoSuchAlgorithmException is caught before the general Exception so that a missing algorithm
     * gets its own message; both become IllegalStateException with the cause kept.
     */
    fun createHmacSha512(): Mac {
        try {
            return Mac.getInstance("HmacSHA512")
        } catch (ex: NoSuchAlgorithmException) {
            throw IllegalStateException("defined mac algorithm was not found", ex)
        } catch (ex: Exception) {
            throw IllegalStateException("could not create mac instance in hkdf", ex)
        }
    }

    /**
     * The unchecked cast means a wrongly typed instance from NetUtils.createInstance surfaces only
     * as a ClassCastException where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NetUtils.createInstance(modelClass) as T
    }

    /**
     * Raises the bottom edge in place by the gap between saturation and brightness times amount.
     * Saturation 0.8, brightness 0.5 and amount 10 lower bottom by 3, in whichever order the two
     * values stand.
     */
    override fun shrinkBottom(
        rect: RectF,
        amount: Float,
        color: CamColor,
    ) {
        rect.bottom -= abs(color.saturation - color.brightness) * amount
    }

    /**
     * Extras are ignored. Both extras overloads route to the one-argument create, the KClass one
     * by way of its Java class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    /**
     * Kind 4 keeps the outgoing view fully opaque, fades only the incoming one in and returns
     * true. Every other kind crossfades, outgoing from 255 toward 0 and incoming from 0 toward
     * 255, and returns false. Both interpolate over the window between startFraction and
     * endFraction.
     */
    override fun computeAlphas(
        progress: Float,
        startFraction: Float,
        endFraction: Float,
    ): FadeModeResult {
        when (kind) {
            4 -> {
                val endAlpha = TransitionUtils.lerpInt(startFraction, endFraction, progress, 0, 255)

                return FadeModeResult(
                    255,
                    endAlpha,
                    true
                )
            }
            else -> {
                val startAlpha = TransitionUtils.lerpInt(startFraction, endFraction, progress, 255, 0)
                val endAlpha = TransitionUtils.lerpInt(startFraction, endFraction, progress, 0, 255)

                return FadeModeResult(
                    startAlpha,
                    endAlpha,
                    false
                )
            }
        }
    }

    /**
     * Interpolates one width and derives both sides from it, each keeping its own aspect ratio.
     * Start 100x50, end 200x400 and a width of 150 give scales 1.5 and 0.75, a start size of
     * 150x75 and an end size of 150x300. A zero start or end width makes the float division yield
     * infinity or NaN instead of throwing.
     */
    override fun computeSizes(
        progress: Float,
        startFraction: Float,
        endFraction: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float,
    ): CamColor {
        val width = TransitionUtils.lerpFloat(startWidth, endWidth, startFraction, endFraction, progress, true)
        return CamColor(
            width / startWidth,
            width / endWidth,
            width,
            width / startWidth * startHeight,
            width,
            width / endWidth * endHeight
        )
    }


    /**
     * Cipher.getInstance sits outside the try, so a missing transformation propagates unwrapped,
     * and only init failures become JoseException. The tag length is 16 bytes in bits, 128, and
     * mode is a Cipher constant such as ENCRYPT_MODE (1).
     */
    @Throws(JoseException::class)
    fun initGcmCipher(key: Key, iv: ByteArray, mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        try {
            val gcmParameterSpec = GCMParameterSpec(ByteUtil.bitLength(16), iv)
            cipher.init(mode, key, gcmParameterSpec)
        } catch (e: InvalidKeyException) {
            throw JoseException("Invalid key for AES/GCM/NoPadding", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw JoseException(e.toString(), e)
        }
        return cipher
    }

    /**
     * Loads the dataset definition, then its latest entry and that entry's metadata, and builds a
     * Descriptor from them. The first failing step decides the returned Failure, and a definition
     * failure returns before the entry is requested.
     */
    suspend fun fetchDatasetEntries(
        datasetId: UUID,
        collector: Collector,
        keyDeriver: KeyDeriver,
        limits: Limits,
        providers: Providers
    ): Result<Descriptor> {
        val definition = when (val datasetResult = providers.clients.api().getDefinition(datasetId)) {
            is Success -> datasetResult.value
            is Failure -> return Failure(datasetResult.exception)
        }

        // in each catch, fatal errors are rethrown and every other error becomes a failure
        val lastEntryOutcome: Result<Result<Descriptor>> = try {
            when (val lastEntryResult = providers.clients.api().latestEntry(datasetId, null)) {
                is Failure ->
                    Success(Failure(lastEntryResult.exception))

                is Success -> {
                    val entry = lastEntryResult.value
                    val descriptorOutcome: Result<Result<Descriptor>> = try {
                        // With no latest entry, the metadata request is skipped and Success(null)
                        // stands in, so a Descriptor is still built with a null entry and null
                        // metadata.
                        val metadataInfoResult = entry?.let { providers.clients.api().fetchMetadata(it) }
                            ?: Success(null)
                        val descriptorResult: Result<Descriptor> = when (metadataInfoResult) {
                            is Failure ->
                                Failure(metadataInfoResult.exception)

                            is Success ->
                                try {
                                    // The Descriptor constructor may throw; its error becomes a
                                    // Failure here instead of reaching the outer catches.
                                    Success(
                                        Descriptor(
                                            definition,
                                            entry,
                                            metadataInfoResult.value,
                                            keyDeriver,
                                            collector,
                                            limits
                                        )
                                    )
                                } catch (e: Throwable) {
                                    if (e is VirtualMachineError || e is ThreadDeath ||
                                        e is InterruptedException || e is LinkageError
                                    ) {
                                        throw e
                                    }
                                    Failure(e)
                                }
                        }
                        Success(descriptorResult)
                    } catch (e: Throwable) {
                        if (e is VirtualMachineError || e is ThreadDeath ||
                            e is InterruptedException || e is LinkageError
                        ) {
                            throw e
                        }
                        Failure(e)
                    }
                    // Each layer wraps its outcome in Success, so a caught exception and a
                    // returned Failure take the same path; flatten collapses the two layers into
                    // one Result<Descriptor>.
                    Success(Result.flatten(descriptorOutcome))
                }
            }
        } catch (e: Throwable) {
            if (e is VirtualMachineError || e is ThreadDeath ||
                e is InterruptedException || e is LinkageError
            ) {
                throw e
            }
            Failure(e)
        }
        return Result.flatten(lastEntryOutcome)
    }

    /**
     * Returns a new SLF4J no-op logger factory on each call; its loggers discard all output.
     */
    override fun get(): Any {
        return NOPLoggerFactory()
    }

    /**
     * Probes AES-GCM by encrypting with a random key of keySize bytes and a random 12-byte IV. It
     * returns false at once when the strength check fails, and logs at debug level and returns
     * false when any step throws.
     */
    fun checkGcmSupported(logger: Logger, keySize: Int, algorithmName: String?): Boolean {
        if (CipherStrengthSupport.isAvailable("AES/GCM/NoPadding", keySize)) {
            val secureRandom = SecureRandom()
            val keyBytes = ByteArray(keySize)
            secureRandom.nextBytes(keyBytes)
            val secureRandom2 = SecureRandom()
            val iv = ByteArray(12)
            secureRandom2.nextBytes(iv)
            try {
                val cipher = initGcmCipher(AesKey(keyBytes), iv, 1)
                // With empty AAD and empty plaintext, the output is just the 16-byte tag.
                // ciphertextLength is then 0, and the split gives an empty ciphertext and the
                // whole output as the tag.
                cipher.updateAAD(ByteArray(0))
                val bytesWithTag = try {
                    cipher.doFinal(ByteArray(0))
                } catch (e: IllegalBlockSizeException) {
                    throw JoseException(e.toString(), e)
                } catch (e: BadPaddingException) {
                    throw JoseException(e.toString(), e)
                }
                val ciphertextLength = bytesWithTag.size - 16
                ByteUtil.subArray(bytesWithTag, 0, ciphertextLength)
                ByteUtil.subArray(bytesWithTag, ciphertextLength, 16)
                return true
            } catch (throwable: Throwable) {
                logger.debug("{} is not available ({}).", algorithmName, ExceptionHelp.toStringWithCauses(throwable))
            }
        }
        return false
    }

    /**
     * Interpolates the left and right edges by animationProgress between the bounds of the two
     * tabs, and keeps the indicator's current top and bottom. Start bounds 0 to 100, end bounds
     * 200 to 300 and progress 0.5 give 100 to 200.
     */
    fun setIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        animationProgress: Float,
        indicator: Drawable,
    ) {
        val originalLeft = computeTabBounds(tabLayout, startTab)
        val newLeft = computeTabBounds(tabLayout, endTab)
        indicator.setBounds(
            AnimationUtils.lerp(originalLeft.left.toInt(), newLeft.left.toInt(), animationProgress),
            indicator.bounds.top,
            AnimationUtils.lerp(originalLeft.right.toInt(), newLeft.right.toInt(), animationProgress),
            indicator.bounds.bottom
        )
    }

}
