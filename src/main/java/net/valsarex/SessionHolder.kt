/*
 * A single class that plays several roles chosen by kind: each constructor fills the five untyped
 * slots with the objects its role needs, and that role's methods cast the slots back to those
 * types. Kind 3 builds an OkHttp request through setUrl, setMethod or get, addHeader and
 * buildRequest. Kind 2 derives keys and rotates the password against a stored salt, and kind 4
 * posts event payloads to a mailbox. Kind 5 mirrors a value map into state flows, kind 7 forwards
 * annotation-argument visits to a wrapped visitor, and kind 8 checks navigation destinations
 * against a graph. Each method is meaningful only for the kind whose constructor set the slot
 * types it casts to.
 */
package net.valsarex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Path
import android.os.Looper
import android.util.Base64
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RelativeLayout
import annotations.AnnotationArgumentsVisitor
import callbacks.StateCallback
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters.ServerApi as ApiConfig
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationInfo
import events.EventHandler
import events.AnalyticsMailbox
import events.EventPayload
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Headers.Builder as HeaderBuilder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.time.Duration
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import androidx.navigation.internal.NavContext
import navigation.Destination
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import preferences.SecretsPreferences
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod
import okhttp3.Request
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.devicesecret.DeviceSecretRepository
import crypto.KeyDeriver
import crypto.SecretInput
import state.StateFactory
import kotlin.reflect.jvm.internal.impl.name.ClassId as SymbolId
import kotlin.reflect.jvm.internal.impl.name.Name as SymbolName
import app.sync.state.ServerSession
import values.EmptyValue
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayVisitor

class SessionHolder : ArgumentVisitor {

    /**
     * For kind 7, enum, class-literal, nested-annotation, array and plain values all go straight
     * to the visitor in primary; only visitEnd does more.
     */
    override fun visitEnum(name: SymbolName?, enumClassId: SymbolId, enumEntryName: SymbolName) {
        (primary as AnnotationArgumentsVisitor).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral) {
        (primary as AnnotationArgumentsVisitor).visitClassLiteral(name, value)
    }

    /**
     * Closes the inner visitor first, then records the finished annotation on the parent.
     */
    override fun visitEnd() {
        (secondary as AnnotationArgumentsVisitor).visitEnd()
        // Wraps the last collected annotation, so listeners must be non-empty here or last()
        // throws NoSuchElementException; the value is stored in the parent's argument map under
        // the name in extra, replacing any earlier value for that name.
        val temp = AnnotationValue((listeners as ArrayList<AnnotationInfo>).last())
        ((tertiary as AnnotationArgumentsVisitor).arguments as HashMap<SymbolName?, AnnotationValue>)[extra as SymbolName?] = temp
    }

    override fun visitAnnotation(name: SymbolName?, classId: SymbolId): ArgumentVisitor? {
        return (primary as AnnotationArgumentsVisitor).visitAnnotation(name, classId)
    }

    override fun visitArray(name: SymbolName?): ArrayVisitor? {
        return (primary as AnnotationArgumentsVisitor).visitArray(name)
    }

    override fun visit(name: SymbolName?, value: Any?) {
        (primary as AnnotationArgumentsVisitor).visit(name, value)
    }

    /**
     * Records which constructor ran; only toString reads it, and the other methods rely on the
     * caller matching the method to the kind.
     */
    val kind: Int

    // Slots whose meaning depends on [kind].
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var extra: Any? = null
    var listeners: Any? = null

    // Constructors per kind

    constructor(flag: Boolean) : this(3) // kind = 3

    /**
     * Kind 3, which the Boolean constructor also reaches, starts an empty request: no URL in
     * primary, method GET, a fresh header builder and an empty tag map. Any other value fills
     * primary, secondary and tertiary with empty Paths and extra with EmptyValue.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                listeners = LinkedHashMap<Any?, Any?>()
                secondary = "GET"
                tertiary = HeaderBuilder()
            }
            else -> {
                primary = Path()
                secondary = Path()
                tertiary = Path()
                extra = EmptyValue
            }
        }
    }

    /**
     * Kind 1 describes a font request; listeners gets the three strings joined by hyphens, e.g.
     * authority a, package p and a null query give a-p-null.
     */
    constructor(authority: String, packageName: String, query: String?, certificates: List<List<ByteArray>>) { // kind = 1
        kind = 1
        primary = authority
        secondary = packageName
        tertiary = query
        extra = certificates
        listeners = "$authority-$packageName-$query"
    }

    /**
     * Kind 2: a malformed user or device id makes UUID.fromString throw IllegalArgumentException
     * here. The salt and the credential hash sit in AtomicReferences so rotatePassword can swap
     * them, and the hash starts as null.
     */
    constructor(apiConfig: ApiConfig, prefs: SharedPreferences) { // kind = 2
        kind = 2
        primary = prefs
        secondary = UUID.fromString(apiConfig.user)
        tertiary = UUID.fromString(apiConfig.device)
        extra = AtomicReference(apiConfig.userSalt)
        listeners = AtomicReference<String>(null)
    }

    /**
     * Kind 8 keeps the context, a NavContext for display names, a restart intent and an empty
     * destination list.
     */
    constructor(context: Context) {   // kind = 8
        kind = 8
        primary = context
        secondary = NavContext(context)
        // Walks the ContextWrapper chain through baseContext and stops at the first Activity; the
        // sequence ends at the first context that is not a wrapper.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
        // Prefers an intent for that activity's class, then the package's launch intent, and falls
        // back to an empty Intent when neither exists.
        val launchIntent =
            activity?.javaClass
                ?.let { Intent(context, it) }
                ?: context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                ?: Intent()
        // NEW_TASK lets the intent start from a non-activity context, and CLEAR_TASK makes the
        // started activity replace the existing task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        tertiary = launchIntent
        listeners = ArrayList<Destination>()
    }

    /**
     * Kind 6 only stores the form views, and the toggle group may be null; no method here reads
     * these slots.
     */
    constructor(layout: RelativeLayout, saveButton: Button, definition: AutoCompleteTextView,
                directory: TextInputLayout, operation: MaterialButtonToggleGroup?, pattern: TextInputLayout) { // kind = 6
        kind = 6
        primary = saveButton
        secondary = definition
        tertiary = directory
        extra = operation
        listeners = pattern
    }

    /**
     * Kind 7 puts the inner visitor in both primary and secondary, so the visit methods and
     * visitEnd reach the same object. It also keeps the parent visitor, the argument name and the
     * list of annotations collected for it.
     */
    constructor(
        visitor: AnnotationArgumentsVisitor,
        parent: AnnotationArgumentsVisitor,
        name: SymbolName?,
        annotations: ArrayList<AnnotationInfo>
    ) { // kind = 7
        kind = 7
        secondary = visitor
        tertiary = parent
        extra = name
        listeners = annotations
        primary = visitor
    }

    /**
     * Kind 4 stores the delay, repeat and listener, a state reference seeded from StateFactory,
     * and a mailbox built from this holder and the looper, which sendEvent posts to.
     */
    constructor(looper: Looper, delay: Duration, repeat: Duration, listener: EventHandler) { // kind = 4
        kind = 4
        primary = delay
        secondary = repeat
        tertiary = listener
        extra = AtomicReference(StateFactory.create())
        listeners = AnalyticsMailbox(this, looper)
    }

    /**
     * Kind 5 copies the initial state into its own mutable map, so setValue never touches the
     * caller's map, and starts two empty flow registries keyed like the state.
     */
    constructor(initialState: Map<String, Any?>) { // kind = 5
        kind = 5
        primary = initialState.toMutableMap()
        secondary = LinkedHashMap<String, Any?>()
        tertiary = LinkedHashMap<String, MutableStateFlow<Any?>>()
        extra = LinkedHashMap<String, MutableStateFlow<Any?>>()
        listeners = StateCallback(1, this)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 only: each certificate group becomes a bracketed list of quoted Base64
            // strings; Base64.DEFAULT also ends each encoded value with a line break.
            1 -> {
                val sb = StringBuilder()
                sb.append("FontRequest {mProviderAuthority: $primary, " +
                        "mProviderPackage: $secondary, mQuery: $tertiary, mCertificates:")
                for (i in 0 until (extra as List<List<ByteArray>>).size) {
                    sb.append(" [")
                    val cert = (extra as List<List<ByteArray>>)[i]
                    for (j in cert.indices) {
                        sb.append(" \"")
                        sb.append(Base64.encodeToString(cert[j], Base64.DEFAULT))
                        sb.append("\"")
                    }
                    sb.append(" ]")
                }
                sb.append("}")
                sb.append("mCertificatesArray: 0")
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Breadth-first search from the graph in extra, where graphs enqueue their children, so a
     * shallower match wins over a deeper one; null means no node in the tree has resId.
     */
    fun findDestination(resId: Int): NavDestination? {
        val fifo = ArrayDeque<NavDestination>()
        fifo.addLast(extra as NavGraph)
        while (fifo.isNotEmpty()) {
            val node = fifo.removeFirst()
            if(node.id == resId) return node
            if (node is NavGraph) {
                for (child in node) {
                    fifo.addLast(child)
                }
            }
        }
        return null
    }

    /**
     * Resets the method to GET and clears any body.
     */
    fun get() {
        setMethod("GET", null)
    }

    /**
     * Headers.Builder.set removes earlier values for this name before adding, so a second call
     * with the same name replaces the value instead of appending.
     */
    fun addHeader(name: String, value: String) {
        (tertiary as HeaderBuilder).apply {
            set(name, value)
        }
    }

    /**
     * Throws IllegalArgumentException for an empty method, for a body on a method OkHttp says
     * cannot carry one, and for a missing body on POST, PUT, PATCH, PROPPATCH or REPORT. For
     * example, setMethod("POST", null) throws while setMethod("DELETE", null) is stored; the body
     * replaces any earlier one in extra.
     */
    fun setMethod(method: String, body: RequestBody?) {
        var method = method
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        require(!(body != null && !HttpMethod.permitsRequestBody(method))) { "method $method must not have a request body." }
        if (body == null && (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT")) throw java.lang.IllegalArgumentException(
            "method $method must have a request body."
        )

        this.secondary = method
        this.extra = body
    }

    /**
     * Throws IllegalStateException unless setUrl has run. The tag map is copied first, so later
     * changes to it do not reach this request, and each entry is added as a tag with its key used
     * as the tag's class.
     */
    fun buildRequest(): Request {
        val url = primary as HttpUrl? ?: throw IllegalStateException("url == null")
        val method = (secondary as String)
        val headers = (tertiary as HeaderBuilder).build()
        val body: RequestBody? = (extra as RequestBody?)
        val tagMap = listeners as LinkedHashMap<Any?, Any?>
        val immutableMap: Map<Any?, Any?> = if (tagMap.isEmpty())
            emptyMap()
        else Collections.unmodifiableMap(LinkedHashMap(tagMap))
        return Request.Builder().url(url).method(method, body).headers(headers).apply { immutableMap.forEach { (type, tag) -> tag(type as Class<Any?>, tag) } }.build()
    }

    /**
     * Kind 2: combines the stored user and device ids with the given secret and the secrets config
     * read from the preferences.
     */
    fun keyDeriver(secret: okio.ByteString): KeyDeriver {
        val userId = secondary as UUID
        val deviceId = tertiary as UUID
        val prefs = (primary as SharedPreferences)
        return KeyDeriver(userId, deviceId, secret, SecretsPreferences.config(prefs))
    }

    /**
     * Writes the value into the state map, then pushes it to each of the two flow maps that holds
     * a flow under the key; a key without a flow changes only the map.
     */
    fun setValue(value: Any?, key: String) {
        (primary as LinkedHashMap<String, Any?>)[key] = value
        val flow = (tertiary as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (flow != null) {
            (flow as MutableStateFlow<Any?>).value = value
        }
        val otherFlow = (extra as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (otherFlow != null) {
            (otherFlow as MutableStateFlow<Any?>).value = value
        }
    }

    suspend fun rotatePassword(
        session: ServerSession,
        oldPassword: CharArray,
        newPassword: CharArray,
        newSalt: String?
    ): Result<Any?> {
        val saltRef = extra as AtomicReference<String>
        val prefs = primary as SharedPreferences
        // A null newSalt falls back to the stored salt. If both are null, `!!` throws.
        val salt = newSalt ?: saltRef.get()
        // The currentSalt is read before the success branch replaces it, so the check uses the
        // previous value.
        val currentSalt = saltRef.get()
        val userId = secondary as UUID
        val deviceId = tertiary as UUID
        // The repository gets the ids, both passwords, the current and target salts, the
        // preferences and the session; a Failure is rewrapped with the same exception and leaves
        // local state unchanged.
        val outcome = DeviceSecretRepository.checkAndMigrateSecret(
            userId, currentSalt, oldPassword, salt!!, newPassword, deviceId, prefs, session
        )
        return when (outcome) {
            is Failure -> Failure(outcome.exception)
            is Success -> try {
                // Success must carry Unit; any other value fails this cast, and the catch below
                // turns that into a Failure before any state is updated.
                outcome.value as Unit
                val user = secondary as UUID
                val cred = SecretInput(
                    user, salt, newPassword, SecretsPreferences.config(prefs)
                ).deriveCredential()
                // The stored salt and credential hash change only after the rotation succeeded
                // and the credential was derived.
                saltRef.set(salt)
                (listeners as AtomicReference<Any?>).set(cred.hash())
                // The derived credential is returned, while listeners keeps only its hash.
                Success(cred)
            } catch (t: Throwable) {
                // VM errors, thread death, interruption and linkage errors propagate; anything
                // else, including a derivation error, becomes a Failure.
                if (t is VirtualMachineError || t is ThreadDeath || t is InterruptedException || t is LinkageError) {
                    throw t
                }
                Failure(t)
            }
        }
    }

    fun setUrl(url: String) {
        var url = url
        val ws = "ws:"

        if (url.startsWith(ws, ignoreCase = true)) {
            url = "http:".plus(url.substring(ws.length))
        } else {
            val wss = "wss:"

            if (url.startsWith(wss, ignoreCase= true)) {
                url = "https:".plus(url.substring(wss.length))
            }
        }

        primary = url.toHttpUrl()
    }

    /**
     * Sends the given event name with one parameter, result, set to success or failure.
     */
    fun notifyResult(result: Result<*>, customEvent: String?) {
        val outcomeString = if (result.isSuccess()) "success" else "failure"
        sendEvent(customEvent, "result" to outcomeString)
    }

    /**
     * With duplicate argument names, toMap keeps the last value. The payload rides as the obj of a
     * message taken from the mailbox and is sent through that same mailbox.
     */
    fun sendEvent(name: String?, vararg args: Pair<String, Any?>) {
        val params = args.toMap()
        val data = EventPayload(name, params)
        val mailbox = listeners as AnalyticsMailbox
        mailbox.run {
            val message = obtainMessage()
            message.obj = data
            mailbox.sendMessage(message)
        }
    }

    /**
     * Uses the text as the event name and sends no parameters.
     */
    fun postMessage(message: String?) {
        sendEvent(message)
    }

    /** Throws an [IllegalArgumentException] with a message that diagnoses and explains the error.  */
    fun checkDestinations() {
        // Each stored destination id must be found by findDestination in the graph in extra; the
        // first missing one stops the check, and the message shows that id's display name from the
        // NavContext.
        val destinations = listeners as ArrayList<Destination>
        for (destination in destinations) {
            val id = destination.id
            require(findDestination(id) != null) {
                "Navigation destination ${NavDestination.getDisplayName((secondary as NavContext), id)}" +
                        " cannot be found in the navigation graph ${extra as NavGraph?}"
            }
        }
    }
}
