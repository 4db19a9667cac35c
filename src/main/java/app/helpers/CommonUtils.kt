/*
 * Collects unrelated helpers: fragment and lifecycle conveniences, JSON and interpolation
 * utilities, component builders, synchronized event persistence, descriptor type-parameter and
 * type-argument bookkeeping, Kotlin header reading from class annotations, TLS handshake
 * extraction and font-weight adjustment. The two persistence functions share the file's class lock
 * and a crash guard keyed on the same class, so their read-merge-write cycles never interleave.
 * The descriptor helpers both work from the nesting of declarations: one gathers type parameters
 * inherited from enclosing scopes, the other splits a flat type-argument list back into per-class
 * segments.
 */
package app.helpers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import annotations.AnnotationNames
import app.fragment.BaseFragment
import app.sync.TypedHolder
import checks.TypeArgumentChecks
import classfile.ClassHeader
import client.NetworkClient
import androidx.activity.addCallback
import com.google.android.gms.internal.measurement.X1_2
import com.google.firebase.messaging.p_2
import components.Component
import components.Dependency
import app.crash.CrashGuard
import descriptors.CallableDescriptor
import descriptors.CapturedTypeParameter
import descriptors.ClassDescriptor
import descriptors.ClassifierWithTypeParameters
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import errors.ErrorTypes
import app.callback.DispatchingCallback
import factories.InstanceFactory
import header.HeaderKind
import header.HeaderVisitor
import holders.ContainerHolder
import items.GradientItemHolder
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import metadata.MetadataVersion
import metadata.StringArrays
import names.FqName
import names.Name
import org.json.JSONObject
import reflection.ReflectClassIds
import runners.VersionExtractor
import runtime.ReflectedClass
import tls.CipherSuite
import tls.Handshake
import tls.TlsVersion
import toast.MainThread
import types.SimpleType
import util.ImmutableLists
import versions.LabeledValue
import visitors.AnnotationVisitor

/**
 * The context is resolved before posting, so this throws right away if the fragment is detached
 * rather than failing later on the main thread.
 */
fun Fragment.showToast(messageRes: Int) {
    val context = requireContext()
    val action: Toast.() -> Unit = {}
    MainThread.handler().post {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).apply(action).show()
    }
}

fun Fragment.getInstance() = NetworkClient.getInstance(requireContext())

/**
 * Nothing is registered when the fragment has no activity; binding to the view lifecycle owner
 * removes the callback when the view is destroyed.
 */
fun BaseFragment.addBackPressedCallback(handler: (BaseFragment) -> Unit) {
    activity?.onBackPressedDispatcher?.let { dispatcher ->
        dispatcher.addCallback(viewLifecycleOwner) { handler(this@addBackPressedCallback) }
    }
}

/**
 * Reuses the existing Bundle if present, otherwise creates one, lets the action mutate it and
 * assigns it back.
 */
fun Fragment.updateArguments(action: (Bundle) -> Unit) {
    arguments = (arguments ?: Bundle()).also { action(it) }
}

fun FragmentManager.hasFragmentWithTag(tag: String): Boolean = findFragmentByTag(tag) != null

/**
 * Suspends until the lifecycle reaches STARTED or RESUMED and returns at once if it already has.
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleEventObserver? = null
    try {
        // The observer is stored before being added, so the finally block can remove it after
        // either a normal resume or a cancellation.
        suspendCancellableCoroutine<Unit> { continuation ->
            LifecycleEventObserver { source, _ ->
                if (continuation.isActive && source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    continuation.resume(Unit)
                }
            }.also {
                observer = it
                this@awaitStarted.addObserver(it)
            }
        }
    } finally {
        observer?.let { this@awaitStarted.removeObserver(it) }
    }
}

/**
 * Unlike optString, which yields an empty string for a missing key, this gives null when the key
 * is absent.
 */
fun JSONObject.optStringOrNull(name: String): String? {
    return if (has(name)) getString(name) else null
}

/**
 * Not clamped: fraction 0 gives start, 1 gives stop, and values outside 0..1 extrapolate. Example:
 * start 10, stop 20, fraction 0.25 gives 5 + 7.5 = 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float
    = fraction * stop + (1 - fraction) * start

/**
 * The component always hands out the one prebuilt LabeledValue instance through InstanceFactory.
 */
fun createComponent(label: String, value: String): Component {
    val component = LabeledValue(label, value)
    val builder = Component.builder(LabeledValue::class.java)
    builder.factory = InstanceFactory(component)
    builder.type = 1
    return builder.build()
}

/**
 * Unlike createComponent, the value is produced by the factory, which needs a Context supplied as
 * a required dependency.
 */
fun createContextComponent(label: String, tag: VersionExtractor): Component {
    val builder = Component.builder(LabeledValue::class.java)
    builder.add(Dependency.required(Context::class.java))
    builder.factory = DispatchingCallback(16, label, tag)
    builder.type = 1
    return builder.build()
}

// Facade class of this file; the crash guard is keyed on it.
private val eventStoreClass: Class<*> = object {}.javaClass.enclosingClass

@Synchronized
fun persistEvents(eventsToPersist: DraftRecord) {
    if (CrashGuard.shouldSkip(eventStoreClass)) {
        return
    }

    try {
        val persistedEvents = EditOption.readPersisted()
        for (accessTokenAppIdPair in eventsToPersist.keySet()) {
            val sessionEventsDeque = eventsToPersist.get(accessTokenAppIdPair)
                ?: throw IllegalStateException("Required value was null.")
            persistedEvents.addEvents(accessTokenAppIdPair, sessionEventsDeque.toPersistable())
        }

        // The store is written only after every key has merged, so an exception partway through
        // writes nothing.
        EditOption.writePersisted(persistedEvents)
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(eventStoreClass, th)
    }
}

@Synchronized
fun persistEvent(accessTokenAppIdPair: EditHost, appEvents: SessionEvents) {
    if (CrashGuard.shouldSkip(eventStoreClass)) {
        return
    }

    try {
        val persistedEvents = EditOption.readPersisted()
        persistedEvents.addEvents(accessTokenAppIdPair, appEvents.toPersistable())
        EditOption.writePersisted(persistedEvents)
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(eventStoreClass, th)
    }
}

/**
 * Own parameters come first. Parameters of directly enclosing functions (constructors excluded)
 * follow, then those of the nearest enclosing class, each wrapped with an index offset equal to
 * the own count. Example: an inner class with one parameter inside a class with two yields three,
 * the last two wrapped.
 */
fun ClassifierWithTypeParameters.getAllTypeParameters(): List<TypeParameterDescriptor> {
    val ownTypeParameters = declaredTypeParameters
    // A class that is neither inner nor declared inside a callable inherits no parameters.
    if (!isInner && containingDeclaration !is CallableDescriptor) return ownTypeParameters
    // Type parameters of enclosing functions are captured as extra parameters.
    val capturedTypeParameters = generateSequence<DeclarationDescriptor>(this) { it.containingDeclaration }
        .drop(1)
        .takeWhile { it is CallableDescriptor }
        .filter { it !is ConstructorDescriptor }
        .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
        .toList()

    // The nearest enclosing class is found even across intervening functions.
    val parent = generateSequence<DeclarationDescriptor>(this) { it.containingDeclaration }
        .drop(1)
        .firstOrNull { it is ClassDescriptor } as ClassDescriptor?
    val parentTypeParameters = parent?.typeConstructor?.parameters ?: emptyList()
    // Nothing captured leaves the declared list unchanged.
    return if (capturedTypeParameters.isEmpty() && parentTypeParameters.isEmpty()) declaredTypeParameters
    else ownTypeParameters +
            (capturedTypeParameters + parentTypeParameters).map { parameter ->
                CapturedTypeParameter(parameter, this, ownTypeParameters.size)
            }
}

internal fun childFqName(superQualifiedName: String, fqName: FqName): FqName =
    fqName.child(Name.identifier(superQualifiedName))

/**
 * Arguments are ordered innermost class first. Example: Outer<A, B>.Inner<C> has arguments [C, A,
 * B]; Inner takes [C], then the recursion starts at 1 and Outer takes [A, B]. Null or error
 * descriptors give null.
 */
internal fun buildOuterTypeChain(type: SimpleType, descriptor: ClassifierWithTypeParameters?, start: Int): TypedHolder? {
    if (descriptor == null || ErrorTypes.isError(descriptor)) return null

    val end = start + descriptor.declaredTypeParameters.size
    return if (!descriptor.isInner) {
        // A count mismatch is reported, but the holder is still built from every remaining
        // argument.
        if (end != type.arguments.size) TypeArgumentChecks.onArgumentCountMismatch(descriptor)
        TypedHolder(descriptor, type.arguments.subList(start, type.arguments.size), null)
    } else {
        // An inner class takes its own arguments and hands the rest to its outer class.
        TypedHolder(
            descriptor, type.arguments.subList(start, end),
            buildOuterTypeChain(type, descriptor.containingDeclaration as? ClassifierWithTypeParameters, start = end)
        )
    }
}

/**
 * Feeds declared annotations into one HeaderVisitor, then builds a header only when both a kind
 * and a version were found; otherwise it returns null.
 */
fun Class<*>.readKotlinHeader(): ReflectedClass? {
    val headerVisitor = HeaderVisitor()

    for (annotation in declaredAnnotations) {
        val klass = annotation.annotationClass.java
        val classId = ReflectClassIds.classIdOf(klass)

        val visitor: AnnotationVisitor? = when (classId.toFqName()) {
            AnnotationNames.METADATA -> p_2(5, headerVisitor)
            AnnotationNames.EXTRA_METADATA -> ContainerHolder(headerVisitor)
            else ->
                if (HeaderVisitor.skipKindLookup || headerVisitor.kind != null) null
                else HeaderVisitor.kindByClassId[classId]?.let {
                    headerVisitor.kind = it
                    return@let GradientItemHolder(4, headerVisitor)
                }
        }

        if (visitor != null) X1_2.u(visitor, annotation, klass)
    }

    val kind = headerVisitor.kind
    val versionArray = headerVisitor.versionArray
    val annotationData = when {
        kind == null -> null
        versionArray == null -> null
        else -> {
            val metadataVersion = MetadataVersion(versionArray, (headerVisitor.extraInt and 8) != 0)
            val compatible = metadataVersion.isCompatibleWith(MetadataVersion.CURRENT)
            // Incompatible data is moved into incompatibleData, so the header never holds it as
            // readable data.
            if (!compatible) {
                // Data of an incompatible version is kept aside instead of being read.
                headerVisitor.incompatibleData = headerVisitor.data
                headerVisitor.data = null
            }
            // A compatible class, file facade or multifile part without data gives null, and the
            // function then returns null; other kinds, and all incompatible ones, still get a
            // header.
            if (compatible &&
                (kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) &&
                headerVisitor.data == null
            ) {
                null
            } else {
                headerVisitor.extraStrings?.let { StringArrays.decode(it) }

                ClassHeader(
                    kind, metadataVersion, headerVisitor.data, headerVisitor.incompatibleData,
                    headerVisitor.strings, headerVisitor.extraString, headerVisitor.extraInt
                )
            }
        }
    } ?: return null

    return ReflectedClass(this, annotationData)
}

@Throws(IOException::class)
fun SSLSession.handshake(): Handshake {
    val cipherSuiteString = checkNotNull(cipherSuite) { "cipherSuite == null" }
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val suite = CipherSuite.forJavaName(cipherSuiteString)
    val tlsVersionString = checkNotNull(protocol) { "tlsVersion == null" }
    if ("NONE" == tlsVersionString) {
        throw IOException("tlsVersion == NONE")
    }
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
    // An unauthenticated peer makes peerCertificates throw, which becomes an empty list; the copy
    // is taken now, so the lambda returns a fixed snapshot.
    val peerCertificatesCopy = try {
        ImmutableLists.copyOf(peerCertificates)
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }
    return Handshake(tlsVersion, suite, ImmutableLists.copyOf(localCertificates)) { peerCertificatesCopy }
}

/**
 * Returns null unless API 31+, an adjustment is defined (not Int.MAX_VALUE) and nonzero, and a
 * typeface is given. Example: weight 400 plus 300 gives 700; weight 400 plus 700 is clamped to
 * 1000.
 */
fun adjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
        && configuration.fontWeightAdjustment != 0 && typeface != null
    ) {
        val weight = typeface.weight
        return Typeface.create(
            typeface,
            (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000), typeface.isItalic
        )
    }
    return null
}

/**
 * Without optionC, optionC (if non-null) joins values and a result exists only when exactly one
 * element remains. Otherwise optionA wins over optionB when present; optionA together with optionC
 * equal to optionB gives null, and a non-null optionC is returned as is. Example: values {B} with
 * optionC B returns B.
 */
public fun <E : Enum<E>> pickEnumValue(values: Set<E>, optionA: E, optionB: E, optionC: E?, hasOptionC: Boolean): E? {
    if (!hasOptionC) {
        val effectiveValues = optionC?.let { (values + it).toSet() } ?: values
        return effectiveValues.singleOrNull()
    }

    val b = if (values.contains(optionA)) {
        optionA
    } else if (values.contains(optionB)) {
        optionB
    } else {
        null
    }

    return when {
        b == optionA && optionC == optionB -> {
            null
        }

        optionC == null -> {
            b
        }

        else -> {
            optionC
        }
    }
}
