/*
 * Collects static helpers used across the app under one abstract class whose four abstract members
 * are left to subclasses. The largest job is packing a DatasetMetadata into a compressed protobuf
 * crate and unpacking it again: encodeCrate flattens three path-keyed maps into a proto and
 * compresses it, while decodeCrate decompresses, decodes and rebuilds each map in stages through
 * collectResults, stopping at the first Failure. A second group works on Kotlin reflection
 * descriptors and metadata to build JVM method and property signatures, with mapToJvmSignature
 * relying on getMethodDescriptor and loadPropertySignatureDefault relying on
 * loadPropertySignature. The rest are stand-alone helpers for colors, theme attributes, protocol
 * names, preferences, null-free collection copies and certificate pins, and they share no state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.metadata.codec

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import com.google.android.material.resources.MaterialAttributes
import compression.GzipCompressingSource
import app.filter.EntityMetadataConverter
import app.network.internal.NetUtils
import crypto.MetadataKeys
import encryption.CryptoProvider
import app.sync3.DatasetMetadata
import app.sync3.StoredFileEntry as ExistingEntity
import app.sync3.LocalFileEntry as NewEntity
import app.sync3.PendingFileEntry as UpdatedEntity
import datetime.IsoFormat
import datetime.SystemFormat
import app.sync3.EntityAttributes
import app.sync3.Filesystem
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import com.squareup.wire.internal.ImmutableList
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Paths
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.UUID
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature
import kotlin.io.path.absolutePathString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.navigation.internal.NavContext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.GzipSource
import okio.buffer
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.entity.proto.DatasetMetadata as DatasetMetadataProto
import app.entity.proto.EntityState
import app.entity.proto.FilesystemMetadata
import app.entity.proto.PresentExisting
import app.entity.proto.PresentNew
import app.entity.proto.PresentUpdated
import app.entity.proto.Uuid as ProtoUuid
import app.entity.proto.EntityMetadata
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import com.google.android.material.shape.ShapePath
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion

abstract class InternalUtils {

    /**
     * Subclasses supply these four members; nothing in the companion calls them.
     */
    abstract fun sanitizeValues(label: String, values: List<*>): List<*>

    abstract fun updateBounds(root: ShapePath, radius: Float, angle: Float)

    abstract fun setLevel(value: Int)

    abstract fun applyTypeface(typeface: Typeface, apply: Boolean)

    companion object {

        @JvmStatic
        fun readBuiltInsVersion(inputStream: InputStream): BuiltInsBinaryVersion {
            // DataInputStream reads each int as four big-endian bytes and throws EOFException if
            // the stream ends early.
            val dataInput = DataInputStream(inputStream)
            // The first int is a count and that many ints follow; a count of 0 or less gives an
            // empty range, so nothing more is read. For example, the ints 3, 1, 4, 0 yield the
            // version array [1, 4, 0].
            val values = (1..dataInput.readInt()).map { dataInput.readInt() }.toIntArray()
            return BuiltInsBinaryVersion(*values.copyOf())
        }

        @JvmStatic
        fun escapeSpecialChars(input: String): String {
            return buildString(input.length) {
                for (char in input) {
                    // Each of the six characters , [ ] { } and backslash gets a backslash in
                    // front, so "a,b\c" becomes "a\,b\\c"; the backslash is escaped as well, so an
                    // escaped backslash can't be confused with an escape.
                    if (char in ",[]{}\\") {
                        append('\\')
                    }
                    append(char)
                }
            }
        }

        // Elements are rendered with toString, and null prints as "null", so [1, null] becomes
        // "[1, null]"; the elements are not passed through escapeSpecialChars.
        @JvmStatic
        fun formatList(list: List<*>): String {
            return list.joinToString(
                separator = ", ",
                prefix = "[",
                postfix = "]",
                transform = Any?::toString
            )
        }

        @JvmStatic
        fun <T : Enum<T>> selectEnumValue(
            values: Set<T>,
            primary: T,
            secondary: T,
            preferred: T?,
            strictEquals: Boolean
        ): T? {
            // In non-strict mode, preferred is merged into the set and a value comes back only if
            // exactly one element remains. For example, {A} with preferred A gives A, {A} with
            // preferred B gives null, and an empty set with no preferred value gives null.
            if (!strictEquals) {
                return (if (preferred != null) (values + preferred).toSet() else values).singleOrNull()
            }
            // In strict mode the fallback is primary if the set holds it, otherwise secondary if
            // present, otherwise null.
            val default = when {
                values.contains(primary) -> primary
                values.contains(secondary) -> secondary
                else -> null
            }
            when {
                // A non-null preferred value wins even when the set lacks it, except when the
                // fallback is primary and preferred is secondary. For example, the set {secondary}
                // with preferred primary gives primary, while the set {primary, secondary} with
                // preferred secondary gives null.
                default == primary && preferred == secondary -> return null
                preferred == null -> return default
                else -> return preferred
            }
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun throwIfFailed(result: Any?) {
            // A failed kotlin.Result keeps its internal Failure wrapper as its boxed value, which
            // the suppressed warnings let this code reach. Any other value, null included, returns
            // normally.
            if (result is kotlin.Result.Failure) {
                throw result.exception
            }
        }

        /** The forms the continuations call: the same check as throwIfFailed. */
        @JvmStatic
        fun throwOnFailure(result: Any?) = throwIfFailed(result)

        @JvmStatic
        fun throwIfFailure(result: Any?) = throwIfFailed(result)

        @JvmStatic
        fun encodeCrate(dataset: DatasetMetadata): ByteString {
            // Map keys are absolute path strings, so two paths with the same absolute form
            // collapse into one key, and toMap keeps the last one.
            val contentMap = dataset.contentChanged.map { (path, entry) ->
                path.absolutePathString() to EntityMetadataConverter.toMetadata(entry)
            }.toMap()
            val metadataMap = dataset.metadataChanged.map { (path, entry) ->
                path.absolutePathString() to EntityMetadataConverter.toMetadata(entry)
            }.toMap()
            val filesystemMap = dataset.filesystem.entities.map { (path, entry) ->
                val key = path.absolutePathString()
                // The when has no else branch, so it compiles only because these three entity
                // types cover every case. Each EntityState fills exactly one of its three slots,
                // and only existing entries carry data, namely their UUID split into its two
                // 64-bit halves.
                val value = when (entry) {
                    is NewEntity -> EntityState(
                        PresentNew(ByteString.EMPTY), null, null, ByteString.EMPTY
                    )
                    is ExistingEntity -> EntityState(
                        null, PresentExisting(
                            ProtoUuid(
                                entry.uuid.mostSignificantBits,
                                entry.uuid.leastSignificantBits
                            ),
                            ByteString.EMPTY
                        ), null, ByteString.EMPTY
                    )
                    is UpdatedEntity -> EntityState(
                        null, null, PresentUpdated(ByteString.EMPTY), ByteString.EMPTY
                    )
                }
                key to value
            }.toMap()
            val metadata = DatasetMetadataProto(
                contentMap,
                metadataMap,
                FilesystemMetadata(filesystemMap, ByteString.EMPTY),
                ByteString.EMPTY
            )
            // The encoded proto bytes go into an in-memory buffer so they can be read as an okio
            // Source.
            val buffer = Buffer().write(metadata.encodeByteString())
            // The bytes are read through GzipCompressingSource, and use closes the chain.
            // decodeCrate reads crates through okio's GzipSource, so a crate round-trips only if
            // this source writes the gzip format.
            return GzipCompressingSource(buffer.buffer()).buffer().use { it.readByteString() }
        }

        // Fatal errors (VirtualMachineError, ThreadDeath, InterruptedException, LinkageError) are rethrown;
        // any other error becomes a Failure.
        @JvmStatic
        fun decodeCrate(data: ByteString): Result<DatasetMetadata> {
            val decoded: Result<DatasetMetadataProto> = try {
                // Decompresses the whole crate and then decodes it with the Wire adapter. A
                // corrupt gzip stream or malformed proto throws here and becomes a Failure instead
                // of escaping.
                val source = GzipSource(Buffer().write(data).buffer()).buffer()
                val unzipped = source.use { it.readByteString() }
                Success(DatasetMetadataProto.ADAPTER.decode(unzipped) as DatasetMetadataProto)
            } catch (e: Throwable) {
                if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException || e is LinkageError) {
                    throw e
                }
                Failure(e)
            }
            // Rebuilding runs in three nested stages: content entries, then metadata entries, then
            // the filesystem. Each stage catches its own throwables and flattens
            // Result<Result<...>> back to one Result, so the caller gets either the
            // DatasetMetadata or the exception from the first stage that failed.
            return when (decoded) {
                is Failure -> Failure(decoded.exception)
                is Success -> {
                    val wrapped: Result<Result<DatasetMetadata>> = try {
                        val record = decoded.value
                        // Paths.get throws InvalidPathException for a string it can't parse, and
                        // the surrounding try turns that into a Failure. Each converted entry
                        // starts as a Success, so collectResults fails here only if building the
                        // map throws.
                        val contentEntries = record.contentChanged.mapTo(ArrayList(record.contentChanged.size)) { (path, payload) ->
                            Paths.get(path as String) to (Success(EntityMetadataConverter.fromMetadata(payload as EntityMetadata)) as Result<EntityAttributes>)
                        }
                        val contentMap = collectResults(contentEntries)
                        val withContent: Result<DatasetMetadata> = when (contentMap) {
                            is Failure -> Failure(contentMap.exception)
                            is Success -> {
                                val inner: Result<Result<DatasetMetadata>> = try {
                                    val content = contentMap.value
                                    val metadataEntries = record.metadataChanged.mapTo(ArrayList(record.metadataChanged.size)) { (path, payload) ->
                                        Paths.get(path as String) to (Success(EntityMetadataConverter.fromMetadata(payload as EntityMetadata)) as Result<EntityAttributes>)
                                    }
                                    val metadataMap = collectResults(metadataEntries)
                                    val withMetadata: Result<DatasetMetadata> = when (metadataMap) {
                                        is Failure -> Failure(metadataMap.exception)
                                        is Success -> {
                                            val innermost: Result<Result<DatasetMetadata>> = try {
                                                val metadata = metadataMap.value
                                                // The filesystem section is converted by
                                                // NetUtils.toFileMetadataResult, and any Failure it
                                                // returns is passed on unchanged.
                                                val filesystem = NetUtils.toFileMetadataResult(record.filesystem)
                                                val built: Result<DatasetMetadata> = when (filesystem) {
                                                    is Failure -> Failure(filesystem.exception)
                                                    is Success -> try {
                                                        // Exceptions from the DatasetMetadata constructor
                                                        // are also caught and turned into a Failure.
                                                        Success(DatasetMetadata(content, metadata, filesystem.value as Filesystem))
                                                    } catch (e: Throwable) {
                                                        if (e is VirtualMachineError || e is ThreadDeath
                                                            || e is InterruptedException || e is LinkageError
                                                        ) {
                                                            throw e
                                                        }
                                                        Failure(e)
                                                    }
                                                }
                                                Success(built)
                                            } catch (e: Throwable) {
                                                if (e is VirtualMachineError || e is ThreadDeath
                                                    || e is InterruptedException || e is LinkageError
                                                ) {
                                                    throw e
                                                }
                                                Failure(e)
                                            }
                                            when (innermost) {
                                                is Failure -> Failure(innermost.exception)
                                                is Success -> innermost.value
                                            }
                                        }
                                    }
                                    Success(withMetadata)
                                } catch (e: Throwable) {
                                    if (e is VirtualMachineError || e is ThreadDeath
                                        || e is InterruptedException || e is LinkageError
                                    ) {
                                        throw e
                                    }
                                    Failure(e)
                                }
                                when (inner) {
                                    is Failure -> Failure(inner.exception)
                                    is Success -> inner.value
                                }
                            }
                        }
                        Success(withContent)
                    } catch (e: Throwable) {
                        if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException || e is LinkageError) {
                            throw e
                        }
                        Failure(e)
                    }
                    when (wrapped) {
                        is Failure -> Failure(wrapped.exception)
                        is Success -> wrapped.value
                    }
                }
            }
        }

        @JvmStatic
        fun Visibility.lookupOrCompute(): DescriptorVisibility {
            // Converts through DescriptorVisibilities.toDescriptorVisibility on every call;
            // nothing is stored.
            return DescriptorVisibilities.toDescriptorVisibility(this)
        }

        @JvmStatic
        fun checkArgument(value: Boolean, message: String, vararg args: Any?) {
            // The message is formatted only when the check fails. For example,
            // checkArgument(false, "bad %d", 3) throws IllegalArgumentException("bad 3").
            require(value) { String.format(message, *args) }
        }

        @JvmStatic
        infix fun <T : Comparable<T>> T?.compareNullable(other: T?): Int {
            return when {
                // The identity test comes first, so two nulls compare as 0, and it also skips
                // compareTo for the same object.
                this === other -> 0
                // Null sorts before any value, so null compareNullable 5 is -1 and 5
                // compareNullable null is 1.
                this == null -> -1
                other == null -> 1
                else -> compareTo(other)
            }
        }

        @JvmStatic
        fun applyAlphaScale(color: Int, alphaScale: Int): Int {
            // Scales the existing alpha by alphaScale/255 using integer division, which rounds
            // down. For example, alpha 200 with scale 128 gives 25600 / 255 = 100.
            val alpha = Color.alpha(color) * alphaScale / 255
            return ColorUtils.setAlphaComponent(color, alpha)
        }

        @JvmStatic
        fun FunctionDescriptor.getMethodDescriptor(flags: Int): String {
            // Bit 1 of flags appends the return type and bit 2 prefixes the name, so flags 3 gives
            // name(params)return and flags 0 gives only the parenthesized parameters.
            val includeReturnType = (flags and 1) != 0
            val includeName = (flags and 2) != 0
            val builder = StringBuilder()
            if (includeName) {
                // Constructors are named "<init>", and any other function must be Named or the
                // cast throws ClassCastException.
                builder.append(
                    if (this is ConstructorDescriptor) {
                        "<init>"
                    } else {
                        (this as Named).name.asString()
                    }
                )
            }
            builder.append("(")
            val extension = extensionReceiverParameter
            // An extension receiver is written as the first parameter type, ahead of the declared
            // value parameters.
            if (extension != null) {
                val type = extension.type
                builder.append(
                    MethodSignatureMappingKt.mapToJvmType(type)
                )
            }
            for (parameter in valueParameters) {
                val paramType = (parameter as ValueParameterDescriptor).type
                builder.append(
                    MethodSignatureMappingKt.mapToJvmType(paramType)
                )
            }
            builder.append(")")
            if (includeReturnType) {
                if (this !is ConstructorDescriptor) {
                    // The return type must already be resolved, or the !! throws
                    // NullPointerException.
                    val declaredReturnType = returnType!!
                    when {
                        // A non-Unit return type is always mapped. A Unit return type is mapped
                        // only when it is nullable or the function is a property getter, and
                        // otherwise becomes "V". Constructors always end in "V". For example, a
                        // no-argument constructor with flags 2 gives "<init>()".
                        !KotlinBuiltIns.isUnit(declaredReturnType) -> builder.append(
                            MethodSignatureMappingKt.mapToJvmType(returnType!!)
                        )
                        TypeUtils.isNullableType(returnType!!) || this is PropertyGetterDescriptor -> builder.append(
                            MethodSignatureMappingKt.mapToJvmType(returnType!!)
                        )
                        else -> builder.append("V")
                    }
                } else {
                    builder.append("V")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun CallableDescriptor.mapToJvmSignature(): String? {
            // Returns null for local declarations, for members not directly inside a class (such
            // as top-level functions), for classes with special names, and when the original
            // descriptor is not a FunctionDescriptorImpl.
            if (DescriptorUtils.isLocal(this)) {
                return null
            }
            val container = containingDeclaration as? ClassDescriptor ?: return null
            if (container.name.isSpecial) {
                return null
            }
            // Uses original, so a substituted copy maps to the same signature as its declaration,
            // and flag 3 includes both name and return type.
            val descriptor = (original as? FunctionDescriptorImpl)?.getMethodDescriptor(3) ?: return null
            // The class's JVM internal name and the method descriptor are joined by
            // SignatureBuildingComponents.signature.
            return SignatureBuildingComponents.INSTANCE.signature(MethodSignatureMappingKt.getInternalName(container), descriptor)
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
        fun wrapFailure(exception: Throwable): kotlin.Result.Failure {
            // Builds the same internal Failure wrapper that throwIfFailed detects.
            return kotlin.Result.Failure(exception)
        }

        @JvmStatic
        suspend fun decryptMetadataCrate(
            uuid: UUID,
            keys: MetadataKeys,
            payload: ByteString?
        ): Any? {
            // A null payload fails at once with IllegalArgumentException naming the uuid, before
            // any switch to another dispatcher.
            requireNotNull(payload) { "Cannot decrypt metadata crate [$uuid]; no data provided" }
            // Decryption runs on Dispatchers.IO, and the caller gets back whatever
            // CryptoProvider.decrypt returns.
            return withContext(Dispatchers.IO) {
                CryptoProvider.decrypt(payload, keys)
            }
        }

        @JvmStatic
        fun <K, V> collectResults(entries: ArrayList<Pair<K, Result<V>>>): Result<Map<K, V>> {
            // Starts from a successful empty map, so an empty entry list yields
            // Success(emptyMap()).
            var result: Result<Map<K, V>> = try {
                Success(emptyMap())
            } catch (e: Throwable) {
                if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException || e is LinkageError) {
                    throw e
                }
                Failure(e)
            }
            for ((key, entryResult) in entries) {
                // Folds the entries in order. Once the accumulator is a Failure, later entries are
                // skipped, so the first failing entry's exception is the result. For example, [(a,
                // Success), (b, Failure(e)), (c, Success)] gives Failure(e).
                result = when (val current = result) {
                    is Failure -> Failure(current.exception)
                    is Success -> {
                        val wrapped: Result<Result<Map<K, V>>> = try {
                            val values = current.value
                            val next: Result<Map<K, V>> = when (entryResult) {
                                is Failure -> Failure(entryResult.exception)
                                is Success -> try {
                                    // Map plus builds a new map with the pair added, so a repeated
                                    // key keeps the later value.
                                    Success(values + (key to entryResult.value))
                                } catch (e: Throwable) {
                                    if (e is VirtualMachineError || e is ThreadDeath
                                        || e is InterruptedException || e is LinkageError
                                    ) {
                                        throw e
                                    }
                                    Failure(e)
                                }
                            }
                            Success(next)
                        } catch (e: Throwable) {
                            if (e is VirtualMachineError || e is ThreadDeath
                                || e is InterruptedException || e is LinkageError
                            ) {
                                throw e
                            }
                            Failure(e)
                        }
                        when (wrapped) {
                            is Failure -> Failure(wrapped.exception)
                            is Success -> wrapped.value
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol {
            // Matching is exact and case-sensitive, so "HTTP/1.1" or "h3" throws IOException
            // instead of mapping to a protocol.
            return when (protocol) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        @JvmStatic
        fun getThemeColor(context: Context, attr: Int, default: Int): Int {
            // An attribute that points to a resource is loaded with ContextCompat.getColor, while
            // an inline value uses its raw data. An attribute the theme doesn't resolve gives the
            // default.
            return MaterialAttributes.resolve(context, attr)?.let { value ->
                when {
                    value.resourceId != 0 -> ContextCompat.getColor(context, value.resourceId)
                    else -> value.data
                }
            } ?: default
        }

        @JvmStatic
        fun getViewAttrValue(view: View, attr: Int): Int {
            val context = view.context
            // Unlike getThemeColor, an unresolved attribute throws here, and the view's class name
            // goes into the error message.
            val value = MaterialAttributes.resolveTypedValueOrThrow(
                view.context,
                attr,
                view.javaClass.canonicalName
            )
            return when {
                value.resourceId != 0 -> ContextCompat.getColor(context, value.resourceId)
                else -> value.data
            }
        }

        @JvmStatic
        fun getDateTimeFormat(preferences: SharedPreferences): DateTimeFormat {
            // A missing key, or a stored null, counts as "system".
            val value = preferences.getString("date_time_format", "system") ?: "system"
            // Only "system" and "iso" are accepted; any other stored string throws
            // IllegalArgumentException.
            return when (value) {
                "system" -> SystemFormat
                "iso" -> IsoFormat
                else -> throw IllegalArgumentException("Unexpected format found: [$value]")
            }
        }

        @JvmStatic
        fun resourceIdToName(context: NavContext, resId: Int): String {
            return when {
                // Android resource IDs carry a package byte above the low 24 bits, so only values
                // above 0xFFFFFF are looked up. For example, 0x7f0a0001 yields its resource name,
                // while 5, 0 or a negative ID prints as a decimal number.
                resId > 0xFFFFFF -> try {
                    // The NavContext's context must be non-null on this branch; an ID the
                    // resources don't know falls back to its number.
                    context.context!!.resources.getResourceName(resId)
                } catch (_: Resources.NotFoundException) {
                    resId.toString()
                }
                else -> resId.toString()
            }
        }

        @JvmStatic
        fun loadPropertySignature(
            property: Property,
            resolver: NameResolver,
            typeTable: TypeTable,
            getter: Boolean,
            setter: Boolean,
            allowFallback: Boolean
        ): MemberSignature? {
            // A property with no JVM signature extension yields null whichever flags are set.
            val extension = ProtoBufUtilKt.getExtensionOrNull(property, JvmProtoBuf.propertySignature)
                as JvmPropertySignature? ?: return null
            // When getter is true the answer comes only from getJvmFieldSignature, formatted as
            // name#desc, and the setter branch is never reached, even when that lookup gives null.
            if (getter) {
                val method = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(
                    property, resolver, typeTable, allowFallback
                )
                return method?.let { MemberSignature(it.name + "#" + it.desc) }
            }
            // The setter branch needs a synthetic method in the extension. Its name and descriptor
            // are resolved through the NameResolver and joined with no separator.
            if (setter && extension.hasSyntheticMethod()) {
                val setterSignature = extension.syntheticMethod
                val methodName = resolver.getString(setterSignature.name)
                val methodDesc = resolver.getString(setterSignature.desc)
                return MemberSignature(methodName + methodDesc)
            }
            return null
        }

        @JvmStatic
        fun loadPropertySignatureDefault(
            property: Property,
            resolver: NameResolver,
            typeTable: TypeTable,
            flags: Int
        ): MemberSignature? {
            // A flag bit that is clear turns the lookup on. For example, flags 0 enables getter,
            // so the field path is taken, while flags 8 disables getter and leaves setter enabled.
            // Fallback is always allowed.
            val isGetter = (flags and 8) == 0
            val isSetter = (flags and 16) == 0
            return loadPropertySignature(
                property,
                resolver,
                typeTable,
                isGetter,
                isSetter,
                true
            )
        }

        @JvmStatic
        fun <T> immutableListCopyOf(name: String, list: List<T?>): List<T?> {
            // The shared empty list and lists that are already ImmutableList are returned as is,
            // without the null check.
            if (list === emptyList<Any>()) {
                // Only the shared Kotlin empty list instance matches this identity test; a new,
                // empty ArrayList goes on to be wrapped.
                return list
            }
            if (list is ImmutableList<*>) {
                return list
            }
            val copy = ImmutableList(list)
            // A list holding any null throws IllegalArgumentException with the message
            // "<name>.contains(null)".
            require(!copy.contains(null)) { "$name.contains(null)" }
            return copy
        }

        @JvmStatic
        fun <K, V> immutableMapCopyOf(name: String, map: Map<K?, V?>): Map<K?, V?> {
            if (map.isEmpty()) {
                // Any empty map is replaced by the shared emptyMap instance.
                return emptyMap()
            }
            // LinkedHashMap copies the entries in their iteration order, so later changes to the
            // caller's map don't reach the returned view.
            val copy = LinkedHashMap(map)
            // Null keys are checked before null values, so a map with both reports
            // containsKey(null).
            require(!copy.keys.contains(null)) { "$name.containsKey(null)" }
            require(!copy.values.contains(null)) { "$name.containsValue(null)" }
            return Collections.unmodifiableMap(copy)
        }

        // Converts the sRGB color to CIE XYZ; Y / 100 is its relative luminance.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // A color int of 0 counts as not light without any math, and the alpha channel is
            // ignored for all other colors.
            if (color != 0) {
                val xyz = DoubleArray(3)
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                require(xyz.size == 3) { "outXyz must have a length of 3." }
                val sr = red / 255.0
                // Each channel is linearized with the sRGB transfer curve: values below 0.04045
                // are divided by 12.92, and the rest use the 2.4 power curve.
                val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
                // Only Y decides the result, with light meaning luminance above one half. For
                // example, pure green gives 0.7152 and counts as light, pure red gives 0.2126, and
                // mid gray 128 gives about 0.216, so both count as dark.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun DeclarationDescriptor.isTopLevelClass(): Boolean {
            // True exactly when containingDeclaration is null; the receiver is not checked to be a
            // class.
            return containingDeclaration == null
        }

        @JvmStatic
        fun blendWithAlpha(baseColor: Int, alphaScale: Float, overlayColor: Int): Int {
            val alpha = Color.alpha(overlayColor)
            // The overlay's alpha is scaled and rounded. For example, alpha 255 at scale 0.5 gives
            // 127.5, which rounds to 128, before the overlay is composited over baseColor.
            val scaled = Math.round(alpha * alphaScale)
            val scaledOverlay = ColorUtils.setAlphaComponent(overlayColor, scaled)
            return ColorUtils.compositeColors(scaledOverlay, baseColor)
        }

        @JvmStatic
        fun lerp(start: Float, end: Float, progress: Float): Float {
            // Progress 0 gives start and 1 gives end, and values outside that range extrapolate.
            // For example, lerp(10, 20, 0.25) = 7.5 + 5 = 12.5.
            return start * (1f - progress) + end * progress
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun computeSha256Pin(certificate: X509Certificate): String {
            // Hashes the certificate's encoded public key rather than the whole certificate, and
            // formats the digest as "sha256/" plus standard Base64, the pin format OkHttp's
            // CertificatePinner uses.
            val publicKey = certificate.publicKey.encoded
            val hash = MessageDigest.getInstance("SHA-256").digest(publicKey)
            return "sha256/${hash.toByteString().base64()}"
        }
    }
}
