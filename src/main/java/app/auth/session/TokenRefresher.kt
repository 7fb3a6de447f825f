/*
 * Bundles several unrelated roles into one class. Whichever constructor runs fills the six untyped
 * slots, first to sixth, and the methods of that role read them back with casts, so calling a
 * method on an instance built for another role fails with a ClassCastException. As an access token
 * provider, it keeps the latest token result in an AtomicReference and serves it through bearer or
 * refreshes it, cancelling the earlier refresh job each time it stores a new one. As a command
 * poller, it fetches commands, passes new logout commands to the store's handler, records the
 * highest sequence id and reschedules itself with jitter. As a Kotlin reflection annotation
 * loader, it resolves JVM member signatures from metadata protos and reads annotations and
 * constants from a per-class memoized container. The other roles copy an OkHttp request into a
 * builder and print it, check Tink key serialization parameters, and map drawable resource ids to
 * tint lists.
 */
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
import annotations.AnnotationsLoader
import annotations.AnnotationArgumentsVisitor
import kotlin.reflect.jvm.internal.impl.builtins.UnsignedTypes
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoaderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinarySourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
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

// Kotlin reads `X.Companion.member` of these library classes (which carry no Kotlin metadata) as a
// nested class, so their companions are taken as values here.
private val MemberSignatures = MemberSignature.Companion
private val ErrorValues = ErrorValue.Companion
private val ContainerClasses = AbstractBinaryClassAnnotationLoader.Companion

/**
 * Shared holder whose slots [first] to [sixth] are interpreted according to [kind]:
 * 0 key serialization, 1 command poller, 2 access token provider, 3 HTTP request,
 * 4 view binding, 5 tint resource sets, 6 annotation loader, 7 task runner holder.
 */
@Suppress("UNCHECKED_CAST")
class TokenRefresher : AnnotationAndConstantLoader<Any?, Any?> {
    /**
     * Each constructor sets this once. Among the shown methods only toString branches on it, so
     * every other method relies on being called on an instance of the right kind and otherwise
     * fails at its first cast.
     */
    @JvmField
    var kind: Int

    /**
     * Holds the server session (2), initial delay (1), class finder (6), HTTP method (3), type URL
     * (0) or first input (4), or an id group (5); the task runner kind leaves it null.
     */
    @JvmField
    var first: Any? = null

    /**
     * Being a val, it must be assigned exactly once in every constructor, and each one does: the
     * callback (2), interval (1), memoized class loader (6), URL (3), type URL bytes (0),
     * container view (4), an id group (5) or the task runner (7).
     */
    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    /**
     * Holds the coroutine scope for refresh jobs (2), command store (1), not-found classes (6),
     * request body (3), key material type (0), content layout (4) or an id group (5).
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Holds the AtomicReference to the pending refresh job (2), the poller's coroutine scope (1),
     * the annotation deserializer (6), the request tags (3), the output prefix type (0), the label
     * (4) or an id group (5).
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Holds the AtomicReference to the stored token result (2), the current poll Job (1), the
     * metadata version (6), the id requirement (0), the button (4), an id group (5) or the
     * incoming stream listener (7). Only scheduleNext reassigns it after construction.
     */
    @JvmField
    var sixth: Any? = null

    /**
     * Starts with no refresh job and a stored Failure, so bearer fails until a grant or
     * notifyResult stores a token.
     */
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
        sixth = AtomicReference<Result<StoredToken>>(Failure(RuntimeException("No access token found")))
    }

    /**
     * Launches the first poll at once in the given scope. After initialDelay, that job polls on
     * the IO dispatcher, and each poll schedules the next one, so the loop keeps running until the
     * job in sixth is cancelled or the scope ends.
     */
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
        // The initial job is kept in sixth, where scheduleNext later cancels and replaces it.
        sixth = coroutineScope.launch {
            delay(initialDelay.toMillis())
            pollInBackground(this@TokenRefresher)
        }
    }

    /**
     * second is a memoized function of the binary class, built from AnnotationsLoader for this
     * loader, so the work for each class is done once per key. The class finder in first and the
     * metadata version in sixth feed the class lookups in loadConstant, loadMemberAnnotations and
     * isImplicitRepeatableContainer.
     */
    constructor(
        module: ModuleDescriptor,
        notFoundClasses: NotFoundClasses,
        storageManager: StorageManager,
        kotlinClassFinder: KotlinClassFinder
    ) {
        kind = 6
        first = kotlinClassFinder
        second = storageManager.createMemoizedFunction(AnnotationsLoader(this))
        third = module
        fourth = notFoundClasses
        fifth = AnnotationDeserializer(module, notFoundClasses)
        sixth = MetadataVersion.INSTANCE
    }

    /**
     * Unlike the other kinds, first holds the method and second the URL, and newBuilder and
     * toString read them in that layout. sixth stays null.
     */
    constructor(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<*, *>) {
        kind = 3
        second = url
        first = method
        third = headers
        fourth = body
        fifth = tags
    }

    /**
     * Stores the type URL both as given and as bytes from Tink's printable-ASCII conversion. Build
     * through createKeySerialization, which checks the id requirement against the output prefix
     * type first.
     */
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

    /**
     * The root RelativeLayout is accepted but not kept; only the six child views go into the
     * slots.
     */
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

    /**
     * Each slot holds a group of drawable resource ids. getTintList tests membership in the
     * second, fifth and sixth groups with arrayContains.
     */
    constructor() {
        kind = 5
        first = intArrayOf(2131230836, 2131230834, 2131230760)
        second = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
        third = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
        fourth = intArrayOf(2131230809, 2131230775, 2131230808)
        fifth = intArrayOf(2131230827, 2131230837)
        sixth = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
    }

    /**
     * Only second and sixth are set, so first, third, fourth and fifth stay null for this kind.
     */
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

        /**
         * Converts a raw annotation argument into a constant, using the module kept in third. A
         * value the factory cannot represent yields an ErrorValue that names the argument instead
         * of null, so callers always get a ConstantValue.
         */
        @JvmStatic
        fun createConstant(loader: TokenRefresher, name: Name?, value: Any?): ConstantValue<*> {
            val constant = ConstantValueFactory.INSTANCE.createConstantValue(value, loader.third as ModuleDescriptor)
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                return ErrorValues.create(message)
            }
            return constant
        }

        /**
         * Requests a client credentials token. On success, it schedules the next such request
         * tolerance before expiry, stores the token flagged false, notifies the callback and
         * returns the response. Example: expiresIn 3600 s and tolerance 30 s give a delay of
         * 3570000 ms; a tolerance longer than the lifetime gives a negative delay, which delay
         * treats as no wait. On failure, it stores the error and retries after the tolerance
         * alone.
         */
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
                            delay(Duration.ofSeconds(received.expiresIn).minus(provider.third as Duration).toMillis())
                            retrieveWithClientCredentials(provider, null)
                        }
                    )
                    val expiresAt = Instant.now().plusSeconds(received.expiresIn)
                    // Expiry is measured from the moment the response is handled here, not from
                    // when the request was sent.
                    tokens.set(Success(StoredToken(received, expiresAt, false)))
                    (provider.second as Function1<Any?, Any?>).invoke(response)
                    response
                }

                is Failure -> {
                    tokens.set(Failure(response.exception))
                    val tolerance = provider.third as Duration
                    provider.replaceRefreshJob(
                        coroutineScope.launch {
                            delay(tolerance.toMillis())
                            retrieveWithClientCredentials(provider, null)
                        }
                    )
                    response
                }
            }
        }

        /**
         * Uses the refresh token grant. If the server omits a new refresh token, the old one is
         * kept, so the follow-up that scheduleRefreshFor sets up uses the refresh grant again.
         * Example: a request made with "r1" whose response carries no refresh token is stored and
         * reported with "r1". Tokens from this path are stored flagged true.
         */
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
                    val updated = received.copy(refreshToken = received.refreshToken ?: refreshToken)
                    provider.scheduleRefreshFor(updated)
                    val expiresAt = Instant.now().plusSeconds(updated.expiresIn)
                    tokens.set(Success(StoredToken(updated, expiresAt, true)))
                    (provider.second as Function1<Any?, Any?>).invoke(Success(updated))
                    Success(updated)
                }

                is Failure -> {
                    // A failed refresh grant is not retried with the same refresh token: after the
                    // tolerance, the provider falls back to client credentials.
                    tokens.set(Failure(response.exception))
                    val tolerance = provider.third as Duration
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

        /**
         * Runs the poll on the IO dispatcher, so the network call and the synchronous preference
         * commit in processCommands stay off the launching scope's dispatcher. The poll result is
         * dropped here because poll schedules its own successor.
         */
        @JvmStatic
        suspend fun pollInBackground(poller: TokenRefresher) {
            withContext(Dispatchers.IO) { poller.poll() }
        }

        /**
         * A linear scan; an empty array gives false.
         */
        @JvmStatic
        fun arrayContains(array: IntArray, value: Int): Boolean {
            for (item in array) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        /**
         * A RAW output prefix requires a null id requirement, and every other prefix type requires
         * a non-null one. A mismatch throws GeneralSecurityException before anything is built.
         * Example: TINK with a null id requirement throws, while RAW with null passes.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createKeySerialization(
            typeUrl: String,
            value: com.google.crypto.tink.shaded.protobuf.ByteString,
            keyMaterialType: KeyMaterialType,
            outputPrefixType: OutputPrefixType,
            idRequirement: Int?
        ): TokenRefresher {
            if (outputPrefixType == OutputPrefixType.RAW) {
                if (idRequirement != null) {
                    throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
                }
            } else if (idRequirement == null) {
                throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
            }
            return TokenRefresher(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement)
        }

        /**
         * States run from most to least specific because ColorStateList returns the color of the
         * first state set that matches, and EMPTY_STATE_SET matches everything, so it must stay
         * last. Disabled uses the theme's disabled color, pressed and focused both composite the
         * highlight attribute over baseColor, and the default is baseColor itself. With baseColor
         * 0, the composites reduce to the highlight color.
         */
        @JvmStatic
        fun createButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
            val colors = IntArray(4)
            val highlightColor = ThemeUtils.getThemeAttrColor(context, 2130968835)
            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968832)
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

        /**
         * Decodes flag bits from mask. Bit 4 clear means static, bit 0x10 forces isConst to null,
         * and bit 0x20 forces isMovedFromInterfaceCompanion to false; isFromCompanion is always
         * false. Example: 60 (4+8+16+32) gives non-static, null and false whatever is passed. 8
         * sets none of those bits, so the member is static and isConst and the moved flag pass
         * through.
         */
        @JvmStatic
        fun loadMemberAnnotationsDefault(
            loader: TokenRefresher,
            container: ProtoContainer,
            signature: MemberSignature,
            isConst: Boolean?,
            isMovedFromInterfaceCompanion: Boolean,
            mask: Int
        ): List<Any?> {
            return loader.loadMemberAnnotations(
                container,
                signature,
                (mask and 4) == 0,
                false,
                if ((mask and 0x10) != 0) null else isConst,
                if ((mask and 0x20) != 0) false else isMovedFromInterfaceCompanion
            )
        }

        /**
         * Constructors and functions take their JVM signature from the metadata extensions.
         * Properties need the propertySignature extension, and the result then depends on kind.
         * Any other message type, or a missing extension, gives null, which every caller here
         * treats as having no annotations.
         */
        @JvmStatic
        fun getCallableSignature(
            proto: MessageLite,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            kind: AnnotatedCallableKind,
            requireHasFieldFlag: Boolean
        ): MemberSignature? {
            if (proto is ProtoBuf.Constructor) {
                val signature = JvmProtoBufUtil.INSTANCE.getJvmConstructorSignature(proto, nameResolver, typeTable)
                if (signature != null) {
                    return MemberSignatures.fromJvmMemberSignature(signature)
                }
            } else if (proto is ProtoBuf.Function) {
                val signature = JvmProtoBufUtil.INSTANCE.getJvmMethodSignature(proto, nameResolver, typeTable)
                if (signature != null) {
                    return MemberSignatures.fromJvmMemberSignature(signature)
                }
            } else if (proto is ProtoBuf.Property) {
                val propertySignature = ProtoBufUtilKt.getExtensionOrNull(proto, JvmProtoBuf.propertySignature)
                if (propertySignature != null) {
                    val ordinal = kind.ordinal
                    // For a property, ordinal 1 resolves the property itself, ordinal 2 resolves
                    // the getter if the signature has one, and ordinal 3 resolves the setter if it
                    // has one. Any other ordinal gives null.
                    if (ordinal == 1) {
                        return AbstractBinaryClassAnnotationLoaderKt.getPropertySignature(proto, nameResolver, typeTable, true, true, requireHasFieldFlag)
                    }
                    if (ordinal == 2) {
                        if (propertySignature.hasGetter()) {
                            val getter = propertySignature.getter
                            // The getter's name and descriptor are indices into the name
                            // resolver's string table, resolved here into the strings of a method
                            // signature.
                            val name = nameResolver.getString(getter.name)
                            val desc = nameResolver.getString(getter.desc)
                            return MemberSignatures.fromMethodNameAndDesc(name, desc)
                        }
                        return null
                    }
                    if (ordinal == 3) {
                        if (propertySignature.hasSetter()) {
                            val setter = propertySignature.setter
                            val name = nameResolver.getString(setter.name)
                            val desc = nameResolver.getString(setter.desc)
                            return MemberSignatures.fromMethodNameAndDesc(name, desc)
                        }
                        return null
                    }
                }
            }
            return null
        }

        /**
         * Builds a three-layer progress drawable whose layers are squares of the dimenRes size. A
         * source that is already a bitmap of exactly that size is used directly; anything else is
         * drawn onto a new ARGB_8888 bitmap of that size. Example: with a 16 px dimension, a 24 px
         * bitmap source is redrawn into a 16 by 16 bitmap. Layer ids follow layer order:
         * background, secondary progress, progress.
         */
        @JvmStatic
        fun createLayeredProgressDrawable(resourceManager: ResourceManagerInternal, context: Context, dimenRes: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(dimenRes)
            val drawable = resourceManager.getDrawable(context, 2131230823)
            val secondaryDrawable = resourceManager.getDrawable(context, 2131230824)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            if (drawable is BitmapDrawable && drawable.intrinsicWidth == dimensionPixelSize &&
                drawable.intrinsicHeight == dimensionPixelSize
            ) {
                background = drawable
                // The progress layer wraps the same bitmap in its own BitmapDrawable, so its
                // repeating tile mode does not change the background layer object.
                progress = BitmapDrawable(drawable.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating along X tiles the progress bitmap across the width of whatever bounds the
            // layer gets.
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
            // Array order sets drawing order: background first, then secondary progress, with
            // progress drawn on top.
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(background, secondary, progress))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }
    }

    /**
     * Resolves the annotation class across module dependencies, with notFoundClasses supplying a
     * class when none is found. It then returns a visitor built with this loader, that class, the
     * result list and the source.
     */
    fun loadAnnotation(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationArgumentsVisitor {
        val annotationClass = FindClassInModuleKt.findNonGenericClassAcrossDependencies(third as ModuleDescriptor, classId, fourth as NotFoundClasses)
        return AnnotationArgumentsVisitor(this, annotationClass, classId, result, source)
    }

    /**
     * Special JVM annotations get null instead of a visitor, so their arguments are not visited
     * and nothing for them is handed a result list.
     */
    fun loadAnnotationIfNotSpecial(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationArgumentsVisitor? {
        if (SpecialJvmAnnotations.INSTANCE.getSPECIAL_ANNOTATIONS().contains(classId)) {
            return null
        }
        return loadAnnotation(classId, source, result)
    }

    /**
     * Finds the class holding the property's JVM constant: first through the special-case lookup
     * for a static companion member, otherwise the binary class of a class container. It then
     * resolves the signature for kind, and loader picks the value out of that class's memoized
     * container. No class, no signature or no entry gives null.
     */
    fun loadConstant(
        container: ProtoContainer,
        proto: ProtoBuf.Property,
        kind: AnnotatedCallableKind,
        expectedType: KotlinType,
        loader: Function2<Any?, MemberSignature, Any?>
    ): Any? {
        val isConst = Flags.IS_CONST.get(proto.flags)
        val isMovedFromInterfaceCompanion = JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
        var kotlinClass = ContainerClasses.getSpecialCaseContainerClass(
            container, true, true, isConst, isMovedFromInterfaceCompanion,
            first as KotlinClassFinder, sixth as MetadataVersion
        )
        if (kotlinClass == null) {
            kotlinClass = if (container is ProtoContainer.Class) {
                (container.source as? KotlinJvmBinarySourceElement)?.binaryClass
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            val metadataVersion: BinaryVersion = kotlinClass.classHeader.metadataVersion
            val version = MetadataVersion(1, 1, 13)
            // Whether a has-field flag is required depends on the class's metadata version
            // compared with version 1.1.13.
            val requireHasFieldFlag = metadataVersion.isAtLeast(version)
            val typeTable = container.typeTable
            val signature = getCallableSignature(
                proto, container.nameResolver, typeTable, kind, requireHasFieldFlag
            )
            if (signature != null) {
                // The memoized function in second computes each class's container once. loader
                // chooses between the property constants table and the annotation default values
                // table.
                var constant = loader.invoke((second as MemoizedFunctionToNotNull<KotlinJvmBinaryClass, Any?>).invoke(kotlinClass), signature)
                if (constant != null) {
                    // When the expected type passes this check, byte, short, int and long
                    // constants are re-wrapped as unsigned constants at their own width. Other constants are
                    // returned unchanged.
                    if (UnsignedTypes.isUnsignedType(expectedType)) {
                        constant = constant as ConstantValue<*>
                        // Example: a ByteValue of -1 becomes UByteValue(-1), which stands for 255
                        // as an unsigned byte.
                        if (constant is ByteValue) {
                            return UByteValue((constant.value as Number).toByte())
                        }
                        if (constant is ShortValue) {
                            return UShortValue((constant.value as Number).toShort())
                        }
                        if (constant is IntValue) {
                            return UIntValue((constant.value as Number).toInt())
                        }
                        if (constant is LongValue) {
                            return ULongValue((constant.value as Number).toLong())
                        }
                    }
                    return constant
                }
            }
        }
        return null
    }

    /**
     * The property itself uses the synthetic annotations method signature with mask 8, which keeps
     * isConst and the moved flag. Fields use the field signature and tell backing and delegate
     * fields apart by whether the signature contains $delegate. Example: a field x$delegate yields
     * annotations only when asked for DELEGATE_FIELD, and x only for BACKING_FIELD.
     */
    fun loadPropertyAnnotations(container: ProtoContainer, proto: ProtoBuf.Property, kind: PropertyRelatedElement): List<Any?> {
        val isConst = Flags.IS_CONST.get(proto.flags)
        val isMovedFromInterfaceCompanion = JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
        val typeTable = container.typeTable
        val nameResolver = container.nameResolver
        if (kind == PropertyRelatedElement.PROPERTY) {
            val signature = AbstractBinaryClassAnnotationLoaderKt.getPropertySignature(proto, nameResolver, typeTable, false, true, true)
            if (signature != null) {
                return loadMemberAnnotationsDefault(this, container, signature, isConst, isMovedFromInterfaceCompanion, 8)
            }
        } else {
            val signature = AbstractBinaryClassAnnotationLoaderKt.getPropertySignature(proto, nameResolver, typeTable, true, false, true)
            if (signature != null &&
                signature.signature.contains("\$delegate") == (kind == PropertyRelatedElement.DELEGATE_FIELD)
            ) {
                // Fields are looked up as static companion members here, unlike the non-static
                // default used for most other members.
                return loadMemberAnnotations(container, signature, true, true, isConst, isMovedFromInterfaceCompanion)
            }
        }
        return emptyList()
    }

    /**
     * Copies method, body, URL, tags and headers into a new OkHttp builder. OkHttp's method call
     * throws if the method and body do not fit, such as a POST without a body. headers is applied
     * last and replaces whatever headers the builder held.
     */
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

    /**
     * Commands are handled in ascending sequence id order. Only those with a logoutUser parameter
     * reach the store's handler, but every id counts toward the stored maximum, so the others are
     * marked processed too. Example: ids 7, 5 and 9 are handled in the order 5, 7, 9, and 9 is
     * stored. An empty list returns before preferences are touched.
     */
    suspend fun processCommands(commands: List<Command>) {
        if (commands.isEmpty()) {
            return
        }
        val commandStore = fourth as CommandStore
        val sequenceIds = commands.sortedBy { it.sequenceId }.map { command ->
            if (command.parameters?.logoutUser != null) {
                commandStore.handler.handle(command)
            }
            command.sequenceId
        }
        // maxOrNull is null only for an empty list, which already returned above.
        val latest: Long? = sequenceIds.maxOrNull()
        if (latest == null) {
            return
        }
        val editor = commandStore.preferences.edit()
        editor.putLong("last_processed_command", latest)
        // commit writes synchronously and returns only once the write is done; the poll path
        // reaches it on the IO dispatcher.
        editor.commit()
    }

    /**
     * getAndSet swaps atomically, so when two grants finish together, each cancels the job it
     * displaced and only the last one stored survives. A null previous, on the first run or after
     * logout, cancels nothing.
     */
    fun replaceRefreshJob(job: Job) {
        val previous = (fifth as AtomicReference<Job?>).getAndSet(job)
        previous?.cancel()
    }

    /**
     * Cancels the current poll job unless it is already cancelled, then launches a replacement
     * that waits delayMillis and polls again. The replacement is launched in the scope from fifth,
     * not as a child of the old job, so cancelling the old job does not stop it.
     */
    fun scheduleNext(delayMillis: Long) {
        val current = sixth as Job
        if (!current.isCancelled) {
            (sixth as Job).cancel()
        }
        sixth = (fifth as CoroutineScope).launch {
            delay(delayMillis)
            pollInBackground(this@TokenRefresher)
        }
    }

    /**
     * Acts only if a refresh job is pending. It clears and cancels that job, stores an
     * ExplicitLogout failure so bearer fails, and reports the failure to the callback. With no
     * pending job, nothing is stored or reported.
     */
    fun logout() {
        val previous = (fifth as AtomicReference<Job?>).getAndSet(null)
        if (previous != null) {
            previous.cancel()
            (sixth as AtomicReference<Result<StoredToken>>).set(Failure(ExplicitLogout()))
            val logoutResult: Result<AccessTokenResponse> = Failure(ExplicitLogout())
            (second as Function1<Any?, Any?>).invoke(logoutResult)
        }
    }

    /**
     * Takes a token result from outside. A success schedules the next refresh: through
     * scheduleRefreshFor when withRefreshToken is true, otherwise a client credentials request
     * tolerance before expiry. The token or the failure is then stored, and the original result is
     * passed to the callback. A failure schedules nothing.
     */
    fun notifyResult(result: Result<AccessTokenResponse>, withRefreshToken: Boolean) {
        val isFailure = result is Failure
        if (result is Success) {
            val response = result.value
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
        val stored: Result<StoredToken> = if (isFailure) {
            Failure((result as Failure).exception)
        } else {
            try {
                val response = (result as Success).value
                val expiresAt = Instant.now().plusSeconds(response.expiresIn)
                Success(StoredToken(response, expiresAt, withRefreshToken))
            } catch (e: Throwable) {
                // Fatal JVM errors and interruption are rethrown. Any other exception while
                // building the stored token becomes a stored Failure, while the callback still
                // receives the original result.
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

    /**
     * Chooses the grant by whether the response carries a refresh token: none means client
     * credentials, otherwise the refresh grant with that token. Both wait expiresIn minus
     * tolerance; for example, 600 s with a 60 s tolerance waits 540000 ms. The new job replaces
     * any earlier one.
     */
    fun scheduleRefreshFor(response: AccessTokenResponse) {
        val refreshToken = response.refreshToken
        val coroutineScope = fourth as CoroutineScope
        val job: Job
        if (refreshToken == null) {
            val duration = Duration.ofSeconds(response.expiresIn)
                .minus(third as Duration)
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

    /**
     * An enum entry is a static field typed as its own enum class on the JVM, so the signature
     * pairs the entry name with the enum class descriptor. The container must be a class
     * container, and any other kind throws ClassCastException.
     */
    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: ProtoBuf.EnumEntry): List<Any?> {
        val name = container.nameResolver.getString(proto.name)
        val desc = ClassMapperLite.mapClass((container as ProtoContainer.Class).classId.asString())
        return loadMemberAnnotationsDefault(this, container, MemberSignatures.fromFieldNameAndDesc(name, desc), null, false, 60)
    }

    /**
     * Only classes read from binary class files are supported; any other source throws
     * IllegalStateException naming the class. Each visited annotation goes through
     * loadAnnotationIfNotSpecial, which fills result.
     */
    override fun loadClassAnnotations(container: ProtoContainer.Class): List<Any?> {
        val kotlinClass = (container.source as? KotlinJvmBinarySourceElement)?.binaryClass
            ?: throw IllegalStateException("Class for loading annotations is not found: " + container.debugFqName())
        val result = ArrayList<Any?>(1)
        kotlinClass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitAnnotation(classId: ClassId, source: SourceElement) = loadAnnotationIfNotSpecial(classId, source, result)
            override fun visitEnd() {}
        }, null)
        return result
    }

    /**
     * The extension receiver is the first JVM parameter of the compiled method, so its annotations
     * are looked up under parameter index 0.
     */
    override fun loadExtensionReceiverParameterAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<Any?> {
        val typeTable = container.typeTable
        val signature = getCallableSignature(proto, container.nameResolver, typeTable, kind, false)
        if (signature != null) {
            return loadMemberAnnotationsDefault(this, container, MemberSignatures.fromMethodSignatureAndParameterIndex(signature, 0), null, false, 60)
        }
        return emptyList()
    }

    /**
     * Resolves the property signature for the PROPERTY kind and reads the value from the class's
     * property constants table.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, AnnotatedCallableKind.PROPERTY, expectedType) { c, s -> (c as AnnotationsContainerWithConstants<*, *>).propertyConstants[s] }
    }

    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any?> {
        return loadPropertyAnnotations(container, proto, PropertyRelatedElement.DELEGATE_FIELD)
    }

    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any?> {
        return loadPropertyAnnotations(container, proto, PropertyRelatedElement.BACKING_FIELD)
    }

    /**
     * Metadata parameter indices skip parameters that exist only on the JVM, so the index is
     * shifted. The shift is one for an extension receiver on a function or property, two for the
     * name and ordinal of an enum constructor, and one for an inner class constructor's outer
     * instance. Example: parameter 0 of an enum constructor becomes JVM index 2. Other message
     * types throw UnsupportedOperationException.
     */
    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: AnnotatedCallableKind,
        parameterIndex: Int,
        parameter: ProtoBuf.ValueParameter
    ): List<Any?> {
        val typeTable = container.typeTable
        val nameResolver = container.nameResolver
        var shift = 0
        val signature = getCallableSignature(callableProto, nameResolver, typeTable, kind, false)
        if (signature != null) {
            if (callableProto is ProtoBuf.Function) {
                // Either receiver form in the metadata, an inline type or a type table id, marks
                // the callable as an extension.
                val flags = (if (callableProto.hasReceiverType()) 0x20 else 0) or (if (callableProto.hasReceiverTypeId()) 0x40 else 0)
                if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
                    shift = 1
                }
            } else if (callableProto is ProtoBuf.Property) {
                val flags = (if (callableProto.hasReceiverType()) 0x20 else 0) or (if (callableProto.hasReceiverTypeId()) 0x40 else 0)
                if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
                    shift = 1
                }
            } else {
                if (callableProto !is ProtoBuf.Constructor) {
                    throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass)
                }
                val classContainer = container as ProtoContainer.Class
                if (classContainer.kind == ProtoBuf.Class.Kind.ENUM_CLASS) {
                    shift = 2
                } else if (classContainer.isInner) {
                    shift = 1
                }
            }
            val index = parameterIndex + shift
            return loadMemberAnnotationsDefault(this, container, MemberSignatures.fromMethodSignatureAndParameterIndex(signature, index), null, false, 60)
        }
        return emptyList()
    }

    /**
     * Type parameter annotations are stored inline in a metadata extension and deserialized
     * directly, with no class lookup.
     */
    override fun loadTypeParameterAnnotations(proto: ProtoBuf.TypeParameter, nameResolver: NameResolver): List<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeParameterAnnotation)
        return annotations.map { annotation -> (fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver) }
    }

    /**
     * Properties go through loadPropertyAnnotations. Every other kind resolves a signature and
     * loads with mask 60, and a missing signature gives an empty list.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<Any?> {
        if (kind == AnnotatedCallableKind.PROPERTY) {
            return loadPropertyAnnotations(container, proto as ProtoBuf.Property, PropertyRelatedElement.PROPERTY)
        }
        val typeTable = container.typeTable
        val signature = getCallableSignature(proto, container.nameResolver, typeTable, kind, false)
            ?: return emptyList()
        return loadMemberAnnotationsDefault(this, container, signature, null, false, 60)
    }

    /**
     * Same inline path as type parameters: each annotation in the type's extension is deserialized
     * with the deserializer in fifth.
     */
    override fun loadTypeAnnotations(proto: ProtoBuf.Type, nameResolver: NameResolver): List<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeAnnotation)
        return annotations.map { annotation -> (fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver) }
    }

    /**
     * An annotation parameter compiles to a method, so its default is found through the getter
     * signature and read from the default values table.
     */
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, AnnotatedCallableKind.PROPERTY_GETTER, expectedType) { c, s -> (c as AnnotationsContainerWithConstants<*, *>).annotationParametersDefaultValues[s] }
    }

    override fun loadContextParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: AnnotatedCallableKind,
        parameterIndex: Int,
        parameter: ProtoBuf.ValueParameter?
    ): List<Any?> {
        // Context parameters come first in the JVM signature, so their index needs no shift.
        val signature = getCallableSignature(callableProto, container.nameResolver, container.typeTable, kind, false)
            ?: return emptyList()
        return loadMemberAnnotationsDefault(this, container, MemberSignatures.fromMethodSignatureAndParameterIndex(signature, parameterIndex), null, false, 60)
    }

    /**
     * Deserializes straight from the proto with the deserializer in fifth; no class file is
     * consulted.
     */
    override fun loadAnnotation(proto: ProtoBuf.Annotation, nameResolver: NameResolver): Any {
        return (fifth as AnnotationDeserializer).deserializeAnnotation(proto, nameResolver)
    }

    /**
     * Fetches all commands and processes only those past the stored last sequence id. That id is 0
     * when none is stored, so ids of 0 or below are never processed. It then schedules the next
     * poll at the interval with jitter from minus 2 to plus 3 percent.
     */
    suspend fun poll(): Result<List<Command>> {
        val interval = second as Duration
        val response = (third as CommandsClient).api.commands(null)
        var result: Result<List<Command>> = when (response) {
            is Failure -> Failure(response.exception)
            is Success -> try {
                val commands = response.value
                val commandStore = fourth as CommandStore
                val lastProcessed = commandStore.preferences.getLong("last_processed_command", 0L)
                processCommands(commands.filter { it.sequenceId > lastProcessed })
                // Example: a 60000 ms interval draws the next delay from 58800 up to 61800 ms,
                // exclusive.
                val intervalMillis = interval.toMillis().toDouble()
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
        // After any failure the next poll comes sooner: a tenth of the interval with the same
        // jitter, but never earlier than initialDelay. Example: an interval of 60000 ms and an
        // initialDelay of 10000 ms draw from 5880 to 6180 ms, so the maximum gives 10000 ms.
        if (result is Failure) {
            val retried: Result<Result<List<Command>>> = try {
                val error = result.exception
                val retryMillis = (interval.toMillis() / 10).toDouble()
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
            // Scheduling the retry yields the original failure wrapped in Success, or the
            // scheduling error in Failure, and flattening leaves a single Result.
            result = Result.flatten(retried)
        }
        return result
    }

    /**
     * Finds the class whose file holds the member's annotations: the special-case container for
     * static, companion, const or moved members first, otherwise the binary class of a class
     * container. It then looks up signature in that class's memoized container. Any miss returns
     * an empty list.
     */
    fun loadMemberAnnotations(
        container: ProtoContainer,
        signature: MemberSignature,
        isStatic: Boolean,
        isFromCompanion: Boolean,
        isConst: Boolean?,
        isMovedFromInterfaceCompanion: Boolean
    ): List<Any?> {
        var kotlinClass = ContainerClasses.getSpecialCaseContainerClass(
            container, isStatic, isFromCompanion, isConst, isMovedFromInterfaceCompanion,
            first as KotlinClassFinder, sixth as MetadataVersion
        )
        if (kotlinClass == null) {
            kotlinClass = if (container is ProtoContainer.Class) {
                (container.source as? KotlinJvmBinarySourceElement)?.binaryClass
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            // An absent entry for the signature gives the shared empty list, not null.
            val annotations = ((second as MemoizedFunctionToNotNull<KotlinJvmBinaryClass, Any?>).invoke(kotlinClass) as AnnotationsContainerWithConstants<*, *>).memberAnnotations.get(signature) as List<Any?>?
            if (annotations != null) {
                return annotations
            }
        }
        return emptyList()
    }

    /**
     * Only the request kind has a custom form, such as Request{method=GET, url=...,
     * headers=[Accept:text/plain]}. Headers and tags appear only when non-empty, and other kinds
     * use the default object string.
     */
    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(first as String)
                builder.append(", url=")
                builder.append(second as HttpUrl)
                val headers = third as Headers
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

    /**
     * Maps a drawable resource id to its tint. A few ids get a fixed color state list, one gets a
     * three-state list built from theme attributes, three get button lists from
     * createButtonColorStateList, and the rest are checked against the id groups set by the
     * no-argument constructor. An id that matches nothing returns null, meaning no tint.
     */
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
            // A stateful theme list supplies its own disabled color; otherwise the disabled color
            // comes from the disabled form of the theme attribute. In both branches the checked
            // state uses a second attribute and the default uses the base color.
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
        // Two ids share the list returned at the end. Every other id reaches the group checks,
        // tested in the order second, fifth, sixth, so an id present in several groups takes the
        // first match.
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

    /**
     * Returns the stored token while it expires later than now plus the tolerance. Otherwise it
     * blocks the calling thread with runBlocking while a refresh grant, when a refresh token is
     * stored, or a client credentials request runs, and returns that result. Example: with a 30 s
     * tolerance and 20 s left, it refreshes. A stored failure gives a Failure with the same
     * exception and no request.
     */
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
            // isAfter is strict, so a token expiring exactly at the threshold is refreshed.
            val latest: Result<AccessTokenResponse> = if (token.expiresAt.isAfter(threshold)) {
                Success(token.response)
            } else {
                runBlocking(EmptyCoroutineContext) {
                    val refreshToken = token.response.refreshToken
                    if (refreshToken != null) {
                        retrieveWithRefreshToken(this@TokenRefresher, refreshToken, null)
                    } else {
                        retrieveWithClientCredentials(this@TokenRefresher, null)
                    }
                }
            }
            Success(latest)
        } catch (e: Throwable) {
            if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException ||
                e is LinkageError
            ) {
                throw e
            }
            Failure(e)
        }
        // Exceptions other than fatal ones, including those from the blocking refresh, come back
        // as a Failure instead of propagating.
        return when (attempt) {
            is Failure -> Failure(attempt.exception)
            is Success -> attempt.value
        }
    }

    fun isImplicitRepeatableContainer(classId: ClassId): Boolean {
        // Only nested classes whose simple name is "Container" are candidates. They count as
        // implicit only if one of their own annotations maps to the repeatable container meta-annotation.
        if (classId.outerClassId != null && classId.shortClassName.asString() == "Container") {
            // The finder result is cast to ReflectKotlinClass, so this check needs a finder that
            // returns reflection-backed classes. found stays true once any declared annotation
            // matches, and the loop checks them all.
            val kotlinClass = KotlinClassFinderKt.findKotlinClass(first as KotlinClassFinder, classId, sixth as MetadataVersion)
            if (kotlinClass != null) {
                val klass = (kotlinClass as ReflectKotlinClass).klass
                var found = false
                for (annotation in klass.declaredAnnotations) {
                    if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java) == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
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

    // The loader's own enum in the library is package-private: it names the part of a property
    // whose annotations are loaded.
    enum class PropertyRelatedElement { PROPERTY, BACKING_FIELD, DELEGATE_FIELD }
}
