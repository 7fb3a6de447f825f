package app.auth.session

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.api.CommandsClient
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.command.Command
import app.sync.state.ClientCredentials
import app.sync.state.CommandHandler
import app.sync.state.CommandStore
import app.sync.state.RefreshTokenGrant
import app.sync.state.ServerSession
import app.sync.state.StoredToken
import com.google.android.material.textfield.TextInputLayout
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import java.security.GeneralSecurityException
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import stasis.client_android.lib.security.AccessTokenResponse
import stasis.client_android.lib.security.exceptions.ExplicitLogout

/**
 * Shared holder whose slots [first] to [sixth] are interpreted according to [kind]:
 * 0 key serialization, 1 command poller, 2 access token provider, 3 HTTP request,
 * 4 view binding, 5 tint resource sets, 6 annotation loader, 7 task runner holder.
 */
@Suppress("UNCHECKED_CAST")
class TokenRefresher : G3.b_2, G3.d_2 {
    @JvmField
    var kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null

    constructor(
        server: ServerSession,
        onNewToken: Function1<Any?, Any?>,
        expirationTolerance: Duration,
        coroutineScope: CoroutineScope
    ) {
        kind = 2
        first = server
        second = onNewToken
        third = expirationTolerance
        fourth = coroutineScope
        fifth = AtomicReference<Job?>(null)
        // Until the first token arrives, bearer returns this Failure.
        sixth = AtomicReference<Result<StoredToken>>(Failure(RuntimeException("No access token found")))
    }

    constructor(
        initialDelay: Duration,
        interval: Duration,
        api: CommandsClient,
        commandStore: CommandStore,
        coroutineScope: CoroutineScope
    ) {
        kind = 1
        first = initialDelay
        second = interval
        third = api
        fourth = commandStore
        fifth = coroutineScope
        // The first poll waits the initial delay. Every later poll is scheduled by poll itself
        // through scheduleNext.
        sixth = coroutineScope.launch {
            delay(initialDelay.toMillis())
            pollInBackground(this@TokenRefresher)
        }
    }

    constructor(
        module: Y2.A_2,
        notFoundClasses: B.j_2,
        storageManager: J3.m_2,
        kotlinClassFinder: a3.b_2
    ) {
        kind = 6
        kind = 6
        first = kotlinClassFinder
        second = storageManager.b(G3.a_2(23, this))
        third = module
        fourth = notFoundClasses
        fifth = D.f_2(module, notFoundClasses)
        sixth = q3.f_2.g
    }

    constructor(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<*, *>) {
        kind = 3
        second = url
        first = method
        third = headers
        fourth = body
        fifth = tags
    }

    constructor(
        typeUrl: String,
        value: com.google.crypto.tink.shaded.protobuf.ByteString,
        keyMaterialType: KeyMaterialType,
        outputPrefixType: OutputPrefixType,
        idRequirement: Int?
    ) {
        kind = 0
        first = typeUrl
        second = com.google.crypto.tink.internal.Util.toBytesFromPrintableAscii(typeUrl)
        third = value
        fourth = keyMaterialType
        fifth = outputPrefixType
        sixth = idRequirement
    }

    constructor(
        layout: RelativeLayout,
        firstInput: TextInputLayout,
        container: LinearLayout,
        secondInput: TextInputLayout,
        content: ConstraintLayout,
        label: TextView,
        button: Button
    ) {
        kind = 4
        first = firstInput
        second = container
        third = secondInput
        fourth = content
        fifth = label
        sixth = button
    }

    constructor() {
        kind = 5
        first = intArrayOf(2131230836, 2131230834, 2131230760)
        second = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
        third = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
        fourth = intArrayOf(2131230809, 2131230775, 2131230808)
        fifth = intArrayOf(2131230827, 2131230837)
        sixth = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
    }

    constructor(taskRunner: okhttp3.internal.concurrent.TaskRunner) {
        kind = 7
        second = taskRunner
        sixth = okhttp3.internal.http2.Http2Connection.Listener.REFUSE_INCOMING_STREAMS
    }

    companion object {
        // The state sets of appcompat's ThemeUtils, which keeps them package-private.
        private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
        private val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
        private val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private val EMPTY_STATE_SET = IntArray(0)

        @JvmStatic
        fun applyColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate keeps the filter from reaching other drawables that share the same constant
            // state. A null mode falls back to SRC_IN.
            drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode ?: PorterDuff.Mode.SRC_IN))
        }

        @JvmStatic
        fun createConstant(loader: TokenRefresher, name: t3.e_2, value: Any?): y3.g_2 {
            val constant = y3.h.a.b(loader.third as Y2.A_2, value)
            // An unsupported value becomes an error value that names the argument, instead of
            // null.
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                return y3.j_2(message)
            }
            return constant
        }

        @JvmStatic
        suspend fun retrieveWithClientCredentials(
            provider: TokenRefresher,
            scope: String?
        ): Result<AccessTokenResponse> {
            val response = (provider.first as ServerSession).requestToken(scope, ClientCredentials)
            val tokens = provider.sixth as AtomicReference<Result<StoredToken>>
            val coroutineScope = provider.fourth as CoroutineScope
            return when (response) {
                is Success -> {
                    val received = response.value
                    provider.replaceRefreshJob(
                        coroutineScope.launch {
                            // The next renewal is due the tolerance before expiry. With expiresIn
                            // 3600 s and a 30 s tolerance it fires after 3570 s.
                            delay(Duration.ofSeconds(received.expiresIn).minus(provider.third as Duration).toMillis())
                            retrieveWithClientCredentials(provider, null)
                        }
                    )
                    val expiresAt = Instant.now().plusSeconds(received.expiresIn)
                    tokens.set(Success(StoredToken(received, expiresAt, false)))
                    (provider.second as Function1<Any?, Any?>).invoke(response)
                    response
                }

                is Failure -> {
                    tokens.set(Failure(response.exception))
                    val tolerance = provider.third as Duration
                    provider.replaceRefreshJob(
                        coroutineScope.launch {
                            // A failed request is retried after the tolerance, and the stored
                            // value stays a Failure until then, so bearer fails in the meantime.
                            delay(tolerance.toMillis())
                            retrieveWithClientCredentials(provider, null)
                        }
                    )
                    response
                }
            }
        }

        @JvmStatic
        suspend fun retrieveWithRefreshToken(
            provider: TokenRefresher,
            refreshToken: String,
            scope: String?
        ): Result<AccessTokenResponse> {
            val response = (provider.first as ServerSession).requestToken(scope, RefreshTokenGrant(refreshToken))
            val tokens = provider.sixth as AtomicReference<Result<StoredToken>>
            return when (response) {
                is Success -> {
                    val received = response.value
                    // If the server omits a refresh token in its answer, the one just used is
                    // kept, so the following renewal can still use the refresh grant.
                    val updated = received.copy(refreshToken = received.refreshToken ?: refreshToken)
                    provider.scheduleRefreshFor(updated)
                    val expiresAt = Instant.now().plusSeconds(updated.expiresIn)
                    tokens.set(Success(StoredToken(updated, expiresAt, true)))
                    (provider.second as Function1<Any?, Any?>).invoke(Success(updated))
                    Success(updated)
                }

                is Failure -> {
                    tokens.set(Failure(response.exception))
                    val tolerance = provider.third as Duration
                    // When the refresh grant fails, the retry uses client credentials rather than
                    // the same refresh token.
                    provider.replaceRefreshJob(
                        (provider.fourth as CoroutineScope).launch {
                            delay(tolerance.toMillis())
                            retrieveWithClientCredentials(provider, null)
                        }
                    )
                    Failure(response.exception)
                }
            }
        }

        @JvmStatic
        suspend fun pollInBackground(poller: TokenRefresher) {
            withContext(Dispatchers.IO) { poller.poll() }
        }

        @JvmStatic
        fun arrayContains(array: IntArray, value: Int): Boolean {
            for (item in array) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createKeySerialization(
            typeUrl: String,
            value: com.google.crypto.tink.shaded.protobuf.ByteString,
            keyMaterialType: KeyMaterialType,
            outputPrefixType: OutputPrefixType,
            idRequirement: Int?
        ): TokenRefresher {
            // RAW output goes with no id requirement, and every other prefix type requires one.
            // Construct through here, because the constructor does not check this pairing.
            if (outputPrefixType == OutputPrefixType.RAW) {
                if (idRequirement != null) {
                    throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
                }
            } else if (idRequirement == null) {
                throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
            }
            return TokenRefresher(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement)
        }

        @JvmStatic
        fun createButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
            val colors = IntArray(4)
            val highlightColor = ThemeUtils.getThemeAttrColor(context, 2130968835)
            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968832)
            // ColorStateList picks the first entry whose states match, so the order of states
            // decides the result. The last entry carries the base color. Pressed and focused both
            // blend the highlight over the base.
            val states = arrayOfNulls<IntArray>(4)
            states[0] = DISABLED_STATE_SET
            states[1] = PRESSED_STATE_SET
            val pressedColor = ColorUtils.compositeColors(highlightColor, baseColor)
            states[2] = FOCUSED_STATE_SET
            val focusedColor = ColorUtils.compositeColors(highlightColor, baseColor)
            states[3] = EMPTY_STATE_SET
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = baseColor
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun loadMemberAnnotationsDefault(
            loader: TokenRefresher,
            container: G3.x_2,
            signature: m3.o_2,
            isConst: Boolean?,
            isMovedFromInterfaceCompanion: Boolean,
            mask: Int
        ): List<Any?> {
            // Mask bits: 4 clear means static lookup, 0x10 set drops isConst to null, and 0x20 set
            // forces isMovedFromInterfaceCompanion to false. Mask 60 therefore gives a non-static
            // lookup with null isConst and false. Mask 8 gives a static lookup that passes both
            // flags through.
            return loader.loadMemberAnnotations(
                container,
                signature,
                (mask and 4) == 0,
                false,
                if ((mask and 0x10) != 0) null else isConst,
                if ((mask and 0x20) != 0) false else isMovedFromInterfaceCompanion
            )
        }

        @JvmStatic
        fun getCallableSignature(
            proto: u3.l_2,
            nameResolver: q3.g_2,
            typeTable: Y2.z_2,
            kind: Int,
            requireHasFieldFlag: Boolean
        ): m3.o_2? {
            if (proto is o3.n_2) {
                val signature = s3.g_2.a(proto, nameResolver, typeTable)
                if (signature != null) {
                    return e5.i.s(signature)
                }
            } else if (proto is o3.A_2) {
                val signature = s3.g_2.c(proto, nameResolver, typeTable)
                if (signature != null) {
                    return e5.i.s(signature)
                }
            } else if (proto is o3.I_2) {
                val propertySignature = e5.e_2.z(proto, r3.k_2.d) as r3.e_2?
                if (propertySignature != null) {
                    val ordinal = u.e_2.a(kind)
                    // For a property, ordinal 1 resolves the property itself, ordinal 2 resolves
                    // the getter if bit 4 of c is set, and ordinal 3 resolves the setter if bit 8
                    // is set. Any other ordinal gives null.
                    if (ordinal == 1) {
                        return app.metadata.codec.I_2.p(proto, nameResolver, typeTable, true, true, requireHasFieldFlag)
                    }
                    if (ordinal == 2) {
                        if ((propertySignature.c and 4) == 4) {
                            val getter = propertySignature.f
                            val name = nameResolver.p(getter.d)
                            val desc = nameResolver.p(getter.e)
                            // A signature is the member name followed directly by its descriptor.
                            return m3.o_2(name + desc)
                        }
                        return null
                    }
                    if (ordinal == 3) {
                        if ((propertySignature.c and 8) == 8) {
                            val setter = propertySignature.g
                            val name = nameResolver.p(setter.d)
                            val desc = nameResolver.p(setter.e)
                            return m3.o_2(name + desc)
                        }
                        return null
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun createLayeredProgressDrawable(resourceManager: ResourceManagerInternal, context: Context, dimenRes: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(dimenRes)
            val drawable = resourceManager.getDrawable(context, 2131230823)
            val secondaryDrawable = resourceManager.getDrawable(context, 2131230824)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            // A bitmap drawable is reused only if it is already a square of the target size.
            // Anything else is drawn into a new ARGB_8888 bitmap of that size.
            if (drawable is BitmapDrawable && drawable.intrinsicWidth == dimensionPixelSize &&
                drawable.intrinsicHeight == dimensionPixelSize
            ) {
                background = drawable
                // A separate drawable on the same bitmap lets the progress layer repeat
                // horizontally without changing the background.
                progress = BitmapDrawable(drawable.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating on X tiles the image across the width as progress grows.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondary: BitmapDrawable
            if (secondaryDrawable is BitmapDrawable && secondaryDrawable.intrinsicWidth == dimensionPixelSize &&
                secondaryDrawable.intrinsicHeight == dimensionPixelSize
            ) {
                secondary = secondaryDrawable
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                secondaryDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                secondaryDrawable.draw(canvas)
                secondary = BitmapDrawable(bitmap)
            }
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(background, secondary, progress))
            // Progress widgets find their layers by these standard ids, so the ids must match the
            // layer order.
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }
    }

    fun loadAnnotation(classId: t3.b_2, source: V2.N_2, result: MutableList<Any?>): G3.F_2 {
        val annotationClass = V2.w_2.f(third as Y2.A_2, classId, fourth as B.j_2)
        return G3.F_2(this, annotationClass, classId, result, source)
    }

    fun loadAnnotationIfNotSpecial(classId: t3.b_2, source: a3.a_2, result: MutableList<Any?>): G3.F_2? {
        // Annotation classes in this set get no visitor, so the caller skips them.
        if (R2.a_2.a.contains(classId)) {
            return null
        }
        return loadAnnotation(classId, source, result)
    }

    fun loadConstant(
        container: G3.x_2,
        proto: o3.I_2,
        kind: Int,
        expectedType: K3.w_2,
        loader: H2.c_2
    ): Any? {
        val isConst = q3.e_2.B.c(proto.e)
        val isMovedFromInterfaceCompanion = s3.g_2.d(proto)
        var kotlinClass = app.metadata.codec.C_2.H(
            container, true, true, isConst, isMovedFromInterfaceCompanion,
            first as a3.b_2, sixth as q3.f_2
        )
        // If no class is found for the container, the class attached to a class container is used,
        // when one is present.
        if (kotlinClass == null) {
            kotlinClass = if (container is G3.v_2) {
                (container.d as? m3.n_2)?.b
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            val metadataVersion: q3.a_2 = kotlinClass.b.d as q3.f_2
            val version = m3.e_2.e
            // Whether a has-field flag is required depends on the class's metadata version
            // compared with m3.e_2.e.
            val requireHasFieldFlag = metadataVersion.a(version.b, version.c, version.d)
            val typeTable = container.c as Y2.z_2
            val signature = getCallableSignature(
                proto, container.b as q3.g_2, typeTable, kind, requireHasFieldFlag
            )
            if (signature != null) {
                var constant = loader.u((second as J3.e_2).v(kotlinClass), signature)
                if (constant != null) {
                    // When the expected type passes this check, byte, short, int and long
                    // constants are re-wrapped in y3.x_2 at their own width. Other constants are
                    // returned unchanged.
                    if (S2.t_2.a(expectedType)) {
                        constant = constant as y3.g_2
                        if (constant is y3.d_2) {
                            return y3.x_2((constant.a as Number).toByte())
                        }
                        if (constant is y3.u_2) {
                            return y3.x_2((constant.a as Number).toShort())
                        }
                        if (constant is y3.k_2) {
                            return y3.x_2((constant.a as Number).toInt())
                        }
                        if (constant is y3.s_2) {
                            return y3.x_2((constant.a as Number).toLong())
                        }
                    }
                    return constant
                }
            }
        }
        return null
    }

    fun loadPropertyAnnotations(container: G3.x_2, proto: o3.I_2, kind: m3.b_2): List<Any?> {
        val isConst = q3.e_2.B.c(proto.e)
        val isMovedFromInterfaceCompanion = s3.g_2.d(proto)
        val typeTable = container.c as Y2.z_2
        val nameResolver = container.b as q3.g_2
        if (kind == m3.b_2.PROPERTY) {
            val signature = app.metadata.codec.I_2.q(proto, nameResolver, typeTable, 40)
            if (signature != null) {
                // Mask 8 makes this a static lookup that keeps the property's const and
                // moved-from-companion flags.
                return loadMemberAnnotationsDefault(this, container, signature, isConst, isMovedFromInterfaceCompanion, 8)
            }
        } else {
            val signature = app.metadata.codec.I_2.q(proto, nameResolver, typeTable, 48)
            // The field is used only when the "$delegate" test on its name matches whether a
            // delegate field was asked for. A backing-field request therefore never picks up a
            // delegate field, and a delegate request never picks up a plain field.
            if (signature != null &&
                W3.i.j0(signature.a, "\$delegate") == (kind == m3.b_2.DELEGATE_FIELD)
            ) {
                return loadMemberAnnotations(container, signature, true, true, isConst, isMovedFromInterfaceCompanion)
            }
        }
        return u2.s_2.b
    }

    fun newBuilder(): Request.Builder {
        val builder = Request.Builder()
        builder.url(second as HttpUrl)
        builder.method(first as String, fourth as RequestBody?)
        val tags = fifth as Map<*, *>
        // Each tag is copied under its type, so the new builder starts with the same tags.
        for ((type, tag) in tags) builder.tag(type as Class<Any?>, tag)
        builder.headers(third as Headers)
        return builder
    }

    suspend fun processCommands(commands: List<Command>) {
        if (commands.isEmpty()) {
            return
        }
        val commandStore = fourth as CommandStore
        // Sequence ids of all commands are collected, but the handler is only invoked for commands
        // that carry a payload.
        val sequenceIds = commands.sortedBy { it.sequenceId }.map { command ->
            if (command.parameters?.logoutUser != null) {
                commandStore.handler.handle(command)
            }
            command.sequenceId
        }
        val latest: Long? = sequenceIds.maxOrNull()
        // If no latest id results, nothing is written, and the stored position stays unchanged.
        if (latest == null) {
            return
        }
        val editor = commandStore.preferences.edit()
        // commit writes synchronously, so the new position is stored before the next poll reads
        // it.
        editor.putLong("last_processed_command", latest)
        editor.commit()
    }

    fun replaceRefreshJob(job: Job) {
        // getAndSet swaps the job atomically, so only the newest renewal job stays active and the
        // one it replaces is cancelled.
        val previous = (fifth as AtomicReference<Job?>).getAndSet(job)
        previous?.cancel()
    }

    fun scheduleNext(delayMillis: Long) {
        val current = sixth as Job
        if (!current.isCancelled) {
            (sixth as Job).cancel()
        }
        // The current poll job is cancelled before a new one is launched, so at most one scheduled
        // poll exists.
        sixth = (fifth as CoroutineScope).launch {
            delay(delayMillis)
            pollInBackground(this@TokenRefresher)
        }
    }

    fun logout() {
        // Logout only takes effect when a renewal job was scheduled. It then stores and reports
        // ExplicitLogout instead of a token.
        val previous = (fifth as AtomicReference<Job?>).getAndSet(null)
        if (previous != null) {
            previous.cancel()
            (sixth as AtomicReference<Result<StoredToken>>).set(Failure(ExplicitLogout()))
            val logoutResult: Result<AccessTokenResponse> = Failure(ExplicitLogout())
            (second as Function1<Any?, Any?>).invoke(logoutResult)
        }
    }

    fun notifyResult(result: Result<AccessTokenResponse>, withRefreshToken: Boolean) {
        val isFailure = result is Failure
        if (result is Success) {
            val response = result.value
            // A response with a refresh token is renewed through the refresh grant. Otherwise
            // client credentials are requested again the tolerance before expiry.
            if (withRefreshToken) {
                scheduleRefreshFor(response)
            } else {
                replaceRefreshJob(
                    (fourth as CoroutineScope).launch {
                        delay(Duration.ofSeconds(response.expiresIn).minus(third as Duration).toMillis())
                        retrieveWithClientCredentials(this@TokenRefresher, null)
                    }
                )
            }
        }
        val tokens = sixth as AtomicReference<Result<StoredToken>>
        // The listener always receives the original result, even when building the stored token
        // failed and a Failure was stored instead.
        val stored: Result<StoredToken> = if (isFailure) {
            Failure((result as Failure).exception)
        } else {
            try {
                val response = (result as Success).value
                val expiresAt = Instant.now().plusSeconds(response.expiresIn)
                Success(StoredToken(response, expiresAt, withRefreshToken))
            } catch (e: Throwable) {
                if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException ||
                    e is LinkageError
                ) {
                    throw e
                }
                Failure(e)
            }
        }
        tokens.set(stored)
        (second as Function1<Any?, Any?>).invoke(result)
    }

    fun scheduleRefreshFor(response: AccessTokenResponse) {
        val refreshToken = response.refreshToken
        val coroutineScope = fourth as CoroutineScope
        val job: Job
        if (refreshToken == null) {
            val duration = Duration.ofSeconds(response.expiresIn).minus(third as Duration)
            job = coroutineScope.launch {
                delay(duration.toMillis())
                retrieveWithClientCredentials(this@TokenRefresher, null)
            }
        } else {
            job = coroutineScope.launch {
                delay(Duration.ofSeconds(response.expiresIn).minus(third as Duration).toMillis())
                retrieveWithRefreshToken(this@TokenRefresher, refreshToken, null)
            }
        }
        replaceRefreshJob(job)
    }

    override fun a(container: G3.x_2, proto: o3.v_2): List<Any?> {
        val name = (container.b as q3.g_2).p(proto.e)
        val desc = s3.b_2.b((container as G3.v_2).g.b())
        // A field's signature is name, "#", then descriptor.
        return loadMemberAnnotationsDefault(this, container, m3.o_2(name + "#" + desc), null, false, 60)
    }

    override fun b(container: G3.v_2): List<Any?> {
        // Loading class annotations requires a class for the container. Without one this throws,
        // and it names the class.
        val kotlinClass = (container.d as? m3.n_2)?.b
            ?: throw IllegalStateException("Class for loading annotations is not found: " + container.g.a())
        val result = ArrayList<Any?>(1)
        val klass = kotlinClass.a
        for (annotation in klass.declaredAnnotations) {
            val annotationClass = k2.c_2.v(k2.c_2.q(annotation))
            val visitor = loadAnnotationIfNotSpecial(b3.d_2.a(annotationClass), a3.a_2(annotation), result)
            if (visitor != null) {
                p4.l_2.U(visitor, annotation, annotationClass)
            }
        }
        return result
    }

    override fun d(container: G3.x_2, proto: u3.l_2, kind: Int): List<Any?> {
        val typeTable = container.c as Y2.z_2
        val signature = getCallableSignature(proto, container.b as q3.g_2, typeTable, kind, false)
        if (signature != null) {
            // A callable's own annotations are stored under its signature with the "@0" suffix.
            return loadMemberAnnotationsDefault(this, container, m3.o_2(signature.a + "@0"), null, false, 60)
        }
        return u2.s_2.b
    }

    override fun e(container: G3.x_2, proto: o3.I_2, expectedType: K3.w_2): Any? {
        return loadConstant(container, proto, 2, expectedType, m3.a_2.d)
    }

    override fun f(container: G3.x_2, proto: o3.I_2): List<Any?> {
        return loadPropertyAnnotations(container, proto, m3.b_2.DELEGATE_FIELD)
    }

    override fun g(container: G3.x_2, proto: o3.I_2): List<Any?> {
        return loadPropertyAnnotations(container, proto, m3.b_2.BACKING_FIELD)
    }

    override fun h(
        container: G3.x_2,
        callableProto: u3.l_2,
        kind: Int,
        parameterIndex: Int,
        parameter: o3.b0_2
    ): List<Any?> {
        val typeTable = container.c as Y2.z_2
        val nameResolver = container.b as q3.g_2
        var shift = 0
        val signature = getCallableSignature(callableProto, nameResolver, typeTable, kind, false)
        if (signature != null) {
            if (callableProto is o3.A_2) {
                val flags = callableProto.d
                // A callable with flag 0x20 or 0x40 set takes a shift of one.
                if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
                    shift = 1
                }
            } else if (callableProto is o3.I_2) {
                val flags = callableProto.d
                if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
                    shift = 1
                }
            } else {
                // Only constructors reach this branch. Any other message type is rejected.
                if (callableProto !is o3.n_2) {
                    throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass)
                }
                val classContainer = container as G3.v_2
                if (classContainer.h == o3.j_2.ENUM_CLASS) {
                    shift = 2
                } else if (classContainer.i) {
                    shift = 1
                }
            }
            // The shift accounts for leading parameters that are absent from the metadata. For an
            // enum class constructor, parameter 0 is looked up as "@2". For an inner class,
            // parameter 0 is looked up as "@1".
            val index = parameterIndex + shift
            return loadMemberAnnotationsDefault(this, container, m3.o_2(signature.a + "@" + index), null, false, 60)
        }
        return u2.s_2.b
    }

    override fun i(proto: o3.Y_2, nameResolver: q3.g_2): List<Any?> {
        val annotations = proto.k(r3.k_2.h_2) as Iterable<o3.h>
        // Each annotation is converted through the holder in fifth, using the caller's name
        // resolver.
        return annotations.map { annotation -> (fifth as D.f_2).t(annotation, nameResolver) }
    }

    override fun j(container: G3.x_2, proto: u3.l_2, kind: Int): List<Any?> {
        // Kind 2 is handled as a property, using the property annotation path.
        if (kind == 2) {
            return loadPropertyAnnotations(container, proto as o3.I_2, m3.b_2.PROPERTY)
        }
        val typeTable = container.c as Y2.z_2
        val signature = getCallableSignature(proto, container.b as q3.g_2, typeTable, kind, false)
            ?: return u2.s_2.b
        return loadMemberAnnotationsDefault(this, container, signature, null, false, 60)
    }

    override fun k(proto: o3.T_2, nameResolver: q3.g_2): List<Any?> {
        val annotations = proto.k(r3.k_2.f) as Iterable<o3.h>
        return annotations.map { annotation -> (fifth as D.f_2).t(annotation, nameResolver) }
    }

    override fun l(container: G3.x_2, proto: o3.I_2, expectedType: K3.w_2): Any? {
        return loadConstant(container, proto, 3, expectedType, m3.a_2.c)
    }

    suspend fun poll(): Result<List<Command>> {
        val interval = second as Duration
        val response = (third as CommandsClient).api.commands(null)
        var result: Result<List<Command>> = when (response) {
            is Failure -> Failure(response.exception)
            is Success -> try {
                val commands = response.value
                val commandStore = fourth as CommandStore
                val lastProcessed = commandStore.preferences.getLong("last_processed_command", 0L)
                // Only commands newer than the stored sequence id are handled, so a command is not
                // handled twice after it has been persisted.
                processCommands(commands.filter { it.sequenceId > lastProcessed })
                val intervalMillis = interval.toMillis().toDouble()
                // The next poll is drawn from 98% to 103% of the interval, so pollers started
                // together drift apart. For a 60 s interval the delay is drawn from 58800 up to
                // 61800 ms, excluding the upper bound.
                scheduleNext(
                    ThreadLocalRandom.current().nextLong(
                        (intervalMillis - intervalMillis * 0.02).toLong(),
                        (intervalMillis * 0.03 + intervalMillis).toLong()
                    )
                )
                Success(commands)
            } catch (e: Throwable) {
                if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException ||
                    e is LinkageError
                ) {
                    throw e
                }
                Failure(e)
            }
        }
        if (result is Failure) {
            val retried: Result<Result<List<Command>>> = try {
                val error = result.exception
                val retryMillis = (interval.toMillis() / 10).toDouble()
                // On failure the next poll comes after a tenth of the interval with the same
                // jitter, but never sooner than the initial delay. With a 60 s interval and a 5 s
                // initial delay, the draw is between 5880 and 6180 ms, so the 5000 ms floor does
                // not apply. With a 20 s interval the draw is about 2 s, so the 5 s floor wins.
                scheduleNext(
                    maxOf(
                        ThreadLocalRandom.current().nextLong(
                            (retryMillis - 0.02 * retryMillis).toLong(),
                            (retryMillis * 0.03 + retryMillis).toLong()
                        ),
                        (first as Duration).toMillis()
                    )
                )
                Success(Failure(error))
            } catch (e: Throwable) {
                if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException ||
                    e is LinkageError
                ) {
                    throw e
                }
                Failure(e)
            }
            result = Result.flatten(retried)
        }
        return result
    }

    fun loadMemberAnnotations(
        container: G3.x_2,
        signature: m3.o_2,
        isStatic: Boolean,
        isFromCompanion: Boolean,
        isConst: Boolean?,
        isMovedFromInterfaceCompanion: Boolean
    ): List<Any?> {
        var kotlinClass = app.metadata.codec.C_2.H(
            container, isStatic, isFromCompanion, isConst, isMovedFromInterfaceCompanion,
            first as a3.b_2, sixth as q3.f_2
        )
        if (kotlinClass == null) {
            kotlinClass = if (container is G3.v_2) {
                (container.d as? m3.n_2)?.b
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            // An absent entry for the signature gives the shared result u2.s_2.b, not null.
            val annotations = ((second as J3.e_2).v(kotlinClass) as m3.c_2).a.get(signature) as List<Any?>?
            if (annotations != null) {
                return annotations
            }
        }
        return u2.s_2.b
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(first as String)
                builder.append(", url=")
                builder.append(second as HttpUrl)
                val headers = third as Headers
                // Headers are written as name:value separated by ", ", and the whole part is left
                // out when there are none. Tags are also left out when empty.
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, header ->
                        val pair = header as Pair<*, *>
                        val name = pair.first as String
                        val value = pair.second as String
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                val tags = fifth as Map<*, *>
                if (tags.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    fun getTintList(context: Context, resId: Int): ColorStateList? {
        if (resId == 2131230780) {
            return AppCompatResources.getColorStateList(context, 2131099669)
        }
        if (resId == 2131230826) {
            return AppCompatResources.getColorStateList(context, 2131099672)
        }
        if (resId == 2131230825) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = ThemeUtils.getThemeAttrColorStateList(context, 2130968885)
            // A stateful theme list supplies the first and last colors from its own states.
            // Otherwise each color is resolved from the attribute on its own.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = DISABLED_STATE_SET
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968834)
                states[2] = EMPTY_STATE_SET
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = DISABLED_STATE_SET
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968885)
                states[1] = CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968834)
                states[2] = EMPTY_STATE_SET
                colors[2] = ThemeUtils.getThemeAttrColor(context, 2130968885)
            }
            return ColorStateList(states, colors)
        }
        if (resId == 2131230768) {
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968832))
        }
        if (resId == 2131230762) {
            return createButtonColorStateList(context, 0)
        }
        if (resId == 2131230767) {
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968830))
        }
        // These two ids share one tint list. Other ids are matched against the kind 5 arrays, and
        // null is returned when nothing matches.
        if (resId != 2131230821 && resId != 2131230822) {
            if (arrayContains(second as IntArray, resId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, 2130968836)
            }
            if (arrayContains(fifth as IntArray, resId)) {
                return AppCompatResources.getColorStateList(context, 2131099668)
            }
            if (arrayContains(sixth as IntArray, resId)) {
                return AppCompatResources.getColorStateList(context, 2131099667)
            }
            if (resId == 2131230818) {
                return AppCompatResources.getColorStateList(context, 2131099670)
            }
            return null
        }
        return AppCompatResources.getColorStateList(context, 2131099671)
    }

    fun bearer(): Result<AccessTokenResponse> {
        val current = (sixth as AtomicReference<Result<StoredToken>>).get()
        val stored = when (current) {
            is Failure -> return Failure(current.exception)
            is Success -> current
        }
        val attempt: Result<Result<AccessTokenResponse>> = try {
            val token = stored.value
            val tolerance = third as Duration
            val threshold = Instant.now().plusMillis(tolerance.toMillis())
            // The cached token is returned only while it expires later than now plus the
            // tolerance. Otherwise a refresh runs under runBlocking, which blocks the calling
            // thread until the server answers.
            val latest: Result<AccessTokenResponse> = if (token.expiresAt.isAfter(threshold)) {
                Success(token.response)
            } else {
                runBlocking(EmptyCoroutineContext) {
                    val refreshToken = token.response.refreshToken
                    // Tokens that carry a refresh token are renewed with it. Tokens without one
                    // fall back to the client credentials grant.
                    if (refreshToken != null) {
                        retrieveWithRefreshToken(this@TokenRefresher, refreshToken, null)
                    } else {
                        retrieveWithClientCredentials(this@TokenRefresher, null)
                    }
                }
            }
            Success(latest)
        } catch (e: Throwable) {
            // Fatal JVM errors and interruption are rethrown. Any other exception becomes a
            // Failure, so callers only ever see a Result.
            if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException ||
                e is LinkageError
            ) {
                throw e
            }
            Failure(e)
        }
        return when (attempt) {
            is Failure -> Failure(attempt.exception)
            is Success -> attempt.value
        }
    }

    fun isImplicitRepeatableContainer(classId: t3.b_2): Boolean {
        // Only nested classes whose simple name is "Container" are candidates. They count as
        // implicit only if one of their own annotations maps to e3.w_2.b.
        if (classId.e() != null && classId.f().b() == "Container") {
            val kotlinClass = e5.e_2.v(first as a3.b_2, classId, sixth as q3.f_2)
            if (kotlinClass != null) {
                val klass = kotlinClass.a
                var found = false
                for (annotation in klass.declaredAnnotations) {
                    if (b3.d_2.a(k2.c_2.v(k2.c_2.q(annotation))) == e3.w_2.b) {
                        found = true
                    }
                }
                if (found) {
                    return true
                }
            }
        }
        return false
    }
}
