/*
 * Packs many unrelated zero-argument tasks into one Function0: the integer kind chosen at
 * construction selects a branch of invoke, and receiver and argument are cast to whatever types
 * that branch expects. No state is shared between branches or between calls; each invocation reads
 * only the three constructor values and objects reachable from them. A caller must pair each kind
 * with a receiver and argument of the matching types, otherwise a cast in that branch throws
 * ClassCastException when invoke runs, not when the object is built. Any kind not listed from 0 to
 * 27, negative values included, falls into the final branch, which loads class annotations from a
 * deserialized class.
 */
package app.dispatch3

import actionitems.ActionItem
import actions.ActionTarget

import annotated.AnnotatedBase
import annotationsets.AnnotationSet
import annotationtext.AnnotationLambdas

import builtins.BuiltInsCustomizer
import builtins.CloneableFactory
import builtins.CloneableScope
import builtins.JvmBuiltInsHolder

import callbacks.SwitchCallback

import constraints.ConstraintController
import constraints.ConstraintListener

import delegates.DelegateAccess

import deserialization.AnnotationContextHolder
import deserialization.AnnotationLoader
import deserialized.DeserializedClassEntity

import descriptors.AnnotatedDeclaration
import descriptors.ClassEntity
import descriptors.DeclarationKind
import descriptors.FunctionEntity
import descriptors.ModalityKind

import holders.ComponentsBox

import imaging.BufferedImageSource
import imaging.CacheDirectoryTask
import imaging.FrameDelayRewritingSource
import image.decode.HeaderDecodedListener
import imaging.ImageHeaders
import imaging.ImageSource
import imaging.ImageSourceDecoder

import impl.AliasConstructor
import impl.ConstructorEntity
import impl.FunctionEntityBase
import impl.MutableClassEntity
import impl.PackageView
import impl.ReceiverParameter
import impl.SourcedDeclaration

import javacache.FqNameHolder
import javaclasses.JavaPackageScope
import javaclasses.LazyJavaClass
import javaclasses.LazyJavaPackage
import javacontext.ResolutionContext
import javasource.JavaPackageSource

import lambdas.ArityLambda
import kotlin.jvm.internal.Ref

import names.NameTable
import naming.SimpleName

import ownerpage.OwnerPageFragment
import ownerpanel.OwnerPanelFragment
import ownerscreen.OwnerScreenFragment
import ownersheet.OwnerSheetFragment

import packagefragments.BuiltInFragment

import playerbuild.PlayerBuilder
import preconditions.StateChecks
import app.datastore.DataStoreDelegate as PreferenceStoreSpec

import proto.ProtoAnnotation
import proto.ProtoClass

import qualifiers.TypeQualifiers

import refine.RefinedConstructor
import refine.TypeRefiner

import reflection.ArgumentJavaTypeTask
import reflection.DescriptorLambdas
import reflection.FunctionReference
import reflection.ReflectedType
import reflection.ReflectionResolveError
import reflection.SignatureMapper
import reflection.TypeArgumentsTask

import resolution.JavaComponents
import resolution.PackageResolver
import resolution.TypeParameterLookup

import storage.StorageProvider
import support.IoHelpers

import typemarkers.TypeMarker

import types.DeferredTypeHolder
import types.RefinableType
import types.Substitutor
import types.TypeArgument
import types.Variance

import androidx.work.impl.Schedulers as SchedulerDispatch
import androidx.work.impl.WorkManagerImpl as WorkRuntime
import workutils.WorkTask

import android.app.Application
import android.content.Context
import android.graphics.ImageDecoder
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.preview.utils.SimpleMediaPreviewViewModel
import com.google.android.gms.internal.measurement.X1_2
import com.google.firebase.messaging.u_2

import java.util.UUID

import kotlin.jvm.functions.Function0
import kotlin.reflect.KTypeProjection

/** A Function0 whose work is chosen by [kind] and applied to [receiver] and [argument]. */
class DispatchLambda(val kind: Int, val receiver: Any?, val argument: Any?) :
    ArityLambda(0), Function0<Any?> {

    /**
     * Evaluates the branch for kind anew on every call, so effects such as scheduling, decoding or
     * listener removal repeat each time and nothing is cached here. Branches that only perform
     * work return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0: runs WorkTask inside one database transaction, then schedules with the
            // runtime's configuration, database and schedulers. Scheduling starts only after
            // runInTransaction returns, so it reads what the task committed.
            0 -> { val runtime = receiver as WorkRuntime; val id = argument as UUID;
                runtime.workDatabase.runInTransaction(WorkTask(1, runtime, id))
                SchedulerDispatch.schedule(runtime.configuration, runtime.workDatabase, runtime.schedulers)
                Unit }
            // Kind 1: invokes the holder's stored computation directly, not through any cache kept
            // here, and refines the TypeMarker it yields.
            1 -> { val refiner = receiver as TypeRefiner; val deferred = argument as DeferredTypeHolder;
                refiner.refineType(((deferred.computation as Function0<*>).invoke() as TypeMarker)) }
            // Kind 2: reads the lazy supertype list and refines each entry with the given refiner,
            // keeping their order. A null list is treated as empty, so the result is then an empty
            // list.
            2 -> { val constructor = receiver as RefinedConstructor; val refiner = argument as TypeRefiner; val collection =
                (constructor.supertypesLazy as Lazy<*>).value as List<*>? ?: emptyList<Any?>();
                collection.map { (it as RefinableType).refine(refiner) } }
            // Kind 3: prefers the default factory of the lazily resolved owner when that owner
            // provides one, and otherwise falls back to the fragment's own factory. Reading
            // owner.value forces the lazy on first use. Kinds 13, 15, 16 and 17 apply the same
            // rule to other fragment types.
            3 -> { val owner = argument as Lazy<*>;
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    (receiver as MediaFragmentCore).defaultViewModelProviderFactory }
            // Kind 4: resolves a function reference to exactly one descriptor by comparing mapped
            // JVM signature strings with the reference's signature. The name <init> selects the
            // owner's constructors instead of functions with that name.
            4 -> { val function = receiver as FunctionReference; val name = argument as String;
                val owner = function.container; val signature = function.signature;
                val members: Iterable<*> = if (name == "<init>") owner.constructors().toList()
                else owner.functionsByName(SimpleName.identifier(name));
                val descriptors = members.filter { SignatureMapper.mapSignature(it as FunctionEntity).asString() == signature };
                // Zero matches and several matches both fail. The message lists every candidate
                // rendered one per line; for a name with no members at all, size is 0 and the
                // message ends with " no members found".
                if (descriptors.size != 1) {
                    val membersText = members.joinToString("\n", transform = DescriptorLambdas.RENDER_DESCRIPTOR)
                    throw ReflectionResolveError(
                        "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " +
                                owner + ':' +
                                (if (membersText.length == 0) " no members found" else "\n" + membersText)
                    )
                }
                descriptors.single() as FunctionEntity }
            // Kind 5: builds one KTypeProjection per type argument of the reflected type, in
            // order. With no arguments it returns an empty list without creating the lazy below.
            5 -> { val reflectedType = receiver as ReflectedType; val computeJavaType = argument as Function0<*>?;
                val arguments = reflectedType.kotlinType.arguments();
                if (arguments.isEmpty()) emptyList<KTypeProjection>()
                else {
                    // Created once and shared by all arguments. PUBLICATION mode lets concurrent
                    // callers each compute it while all of them see a single published value. It
                    // is only handed on here, never forced.
                    val reflectJavaClass =
                        lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsTask(reflectedType, 0));
                    arguments.mapIndexed { indexArg: Int, type: TypeArgument ->
                        when (type.isStarProjection()) {
                            true -> KTypeProjection.STAR
                            false -> {
                                // A Java type computation is attached per argument only when the
                                // caller passed computeJavaType. If it is null, each argument's
                                // ReflectedType gets none.
                                val type1 = ReflectedType(type.type(), computeJavaType?.let {
                                    ArgumentJavaTypeTask(
                                        reflectedType,
                                        indexArg,
                                        reflectJavaClass
                                    )
                                });
                                // Maps variance one to one: invariant stays invariant, in becomes
                                // contravariant and out becomes covariant. Star projections are
                                // handled above and never reach this point.
                                val variance = type.projectionKind();
                                when (variance) {
                                    Variance.INVARIANT -> KTypeProjection.invariant(type1)

                                    Variance.IN_VARIANCE -> KTypeProjection.contravariant(type1)

                                    Variance.OUT_VARIANCE -> KTypeProjection.covariant(type1)
                                }
                            }
                        }
                    }
                } }
            // Kind 6: renders an annotation as text. For class a.B the result is "@a.B(" followed
            // by the entry texts joined with ", " in the map's iteration order, then ")". An empty
            // map gives "@a.B()".
            6 -> { val annotationClass = receiver as Class<*>; val values = argument as Map<*, *>;
                values.entries.joinTo(
                    buffer = StringBuilder().append('@').append(annotationClass.canonicalName),
                    separator = ", ",
                    prefix = "(",
                    postfix = ")",
                    transform = AnnotationLambdas.ENTRY_TO_STRING
                ).toString() }
            // Kind 7: decodes the source into a drawable. The holder is shared with the header
            // listener, so that if the listener stores a decoder there, the finally block can
            // close it.
            7 -> { val decoderHolder = Ref.ObjectRef<ImageDecoder?>(); val decoder = receiver as ImageSourceDecoder;
                var imageSource: ImageSource = decoder.source;
                val header = imageSource.source();
                // Sources that start with one of the known headers are re-wrapped before decoding.
                if (header.rangeEquals(0L, ImageHeaders.HEADER_PRIMARY) ||
                    header.rangeEquals(0L, ImageHeaders.HEADER_SECONDARY)
                ) {
                    // The replacement reads from a fresh source() call passed through
                    // FrameDelayRewritingSource and buffered, and carries a cache-directory task
                    // built from the decoder's context. Because imageSource is reassigned, the
                    // finally block closes this wrapper.
                    imageSource = BufferedImageSource(
                        IoHelpers.buffer(FrameDelayRewritingSource(imageSource.source())),
                        CacheDirectoryTask(decoder.options.context, 0),
                        null
                    )
                }
                // Cleanup runs whether decoding succeeds or throws: any decoder left in the holder
                // is closed first, then the source.
                try {
                    ImageDecoder.decodeDrawable(
                        ImageSourceDecoder.toDecoderSource(decoder, imageSource),
                        HeaderDecodedListener(decoderHolder, decoder, argument as Ref.BooleanRef)
                    )
                } finally {
                    decoderHolder.element?.close()
                    imageSource.close()
                } }
            // Kind 8: creates an abstract interface named CLASS_NAME, with Any as its only
            // supertype, inside the first built-in fragment of package PACKAGE_NAME. If that
            // package has no such fragment, first() throws NoSuchElementException.
            8 -> { val factory = receiver as CloneableFactory; val storageManager = argument as StorageProvider;
                val module = factory.module;
                MutableClassEntity(
                    (DelegateAccess.getValue(
                        (module.packageView(CloneableFactory.PACKAGE_NAME) as PackageView).fragmentsValue,
                        PackageView.PROPERTIES[0]
                    ) as List<*>).filterIsInstance<BuiltInFragment>().first(),
                    CloneableFactory.CLASS_NAME,
                    ModalityKind.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    listOf(
                        module.builtIns().anyType()
                    ),
                    storageManager
                ).apply {
                    // The scope is built with the new class itself, so it can only be supplied
                    // after construction, inside apply.
                    this.initialize(CloneableScope(storageManager, this), emptySet(), null)
                } }
            // Kind 9: creates a customizer for the built-ins module whose callback is
            // SwitchCallback kind 21, bound to the same holder.
            9 -> { val builtIns = receiver as JvmBuiltInsHolder; val storageManager = argument as StorageProvider;
                BuiltInsCustomizer(builtIns.builtInsModule(), storageManager, SwitchCallback(21, builtIns)) }
            // Kind 10: passes the owner module descriptor, CloneableFactory.CLASS_ID and a helper
            // built from the storage provider, then returns the default type of the result.
            10 -> { val customizer = receiver as BuiltInsCustomizer; val storageManager = argument as StorageProvider;
                X1_2.k(
                    customizer.ownerModule().descriptor,
                    CloneableFactory.CLASS_ID,
                    u_2(storageManager, customizer.ownerModule().descriptor)
                ).defaultType() }
            // Kind 11: builds a new LazyJavaClass for the given descriptor, using the same
            // containing declaration and Java source as the existing class.
            11 -> { val javaClass = receiver as LazyJavaClass; val classDescriptor = argument as ClassEntity;
                val context = javaClass.outerContext;
                val components = context.components as JavaComponents;
                // Rebuilds the class against a copy of the resolution components.
                val copiedComponents = JavaComponents(
                    components.storageManager, components.classFinder, components.kotlinClassFinder,
                    components.deserializedResolver, components.resolverCache, components.errorReporter,
                    components.fallbackResolverCache, components.propertyInitializer, components.samResolver,
                    components.sourceFactory, components.moduleClassResolver, components.packagePartProvider,
                    components.supertypeLoopChecker, components.module, components.reflectionTypes,
                    components.qualifierResolver, components.signatureEnhancement, components.classesTracker,
                    components.settings, components.typeChecker, components.enhancementState,
                    components.moduleResolver
                );
                // The new context keeps the outer context's type parameter lookup and the same
                // lazy qualifiers object, so only the components instance differs.
                val copiedContext = ResolutionContext(
                    copiedComponents,
                    context.typeParameterResolver as TypeParameterLookup,
                    context.qualifiersLazy as Lazy<*>
                );
                LazyJavaClass(copiedContext, javaClass.containingDeclaration(), javaClass.javaClassSource, classDescriptor) }
            // Kind 12: forwards the action item to the target and returns whatever onAction
            // returns.
            12 -> { val target = receiver as ActionTarget;
                target.onAction(argument as ActionItem) }
            13 -> { val owner = argument as Lazy<*>;
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    (receiver as OwnerPageFragment).defaultViewModelProviderFactory }
            // Kind 14: creates a type-alias constructor from an underlying constructor, copying
            // its annotations and kind and taking its source from the alias.
            14 -> { val aliasConstructor = receiver as AliasConstructor; val underlying = argument as ConstructorEntity;
                val typeAlias = aliasConstructor.typeAlias;
                val underlyingFunction = underlying as FunctionEntityBase;
                val created = AliasConstructor(
                    aliasConstructor.storageManager,
                    aliasConstructor.typeAlias,
                    underlying,
                    aliasConstructor,
                    (underlying as AnnotatedBase).annotations,
                    underlyingFunction.kind(),
                    (typeAlias as SourcedDeclaration).source()
                );
                // When the alias has no class descriptor, no substitutor is built and the branch
                // returns null instead of the created constructor.
                val substitutor = if (typeAlias.classDescriptor() == null) null
                else Substitutor.create(typeAlias.expandedType());
                if (substitutor == null) null
                else {
                    // Receivers are rewritten through a substitutor built from the alias's
                    // expanded type. A missing dispatch receiver stays null, and context receivers
                    // keep their order.
                    val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor);
                    val contextReceivers = underlyingFunction.contextReceiverParameters()
                        .map { (it as ReceiverParameter).substitute(substitutor) };
                    // returnType must already be set on the alias constructor, otherwise !!
                    // throws. The result is final and takes the alias's type parameters and
                    // visibility, while value parameters come from the alias constructor.
                    created.initializeConstructor(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        typeAlias.declaredTypeParameters(),
                        aliasConstructor.valueParameters(),
                        aliasConstructor.returnType!!,
                        ModalityKind.FINAL,
                        typeAlias.visibility
                    );
                    created
                } }
            15 -> { val owner = argument as Lazy<*>;
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    (receiver as OwnerPanelFragment).defaultViewModelProviderFactory }
            16 -> { val owner = argument as Lazy<*>;
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    (receiver as OwnerSheetFragment).defaultViewModelProviderFactory }
            17 -> { val owner = argument as Lazy<*>;
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    (receiver as OwnerScreenFragment).defaultViewModelProviderFactory }
            // Kind 18: builds a player for the application with noisy-audio handling and lazy
            // preparation switched on, then registers the preview view model as an event listener.
            18 -> { val application = receiver as Application;
                PlayerBuilder(application).apply {
                // Each option is preceded by a check that build has not run yet, so the options
                // have to be set before build() is called.
                StateChecks.checkState(!this.buildCalled)
                this.handleAudioBecomingNoisy = true
                StateChecks.checkState(!this.buildCalled)
                this.useLazyPreparation = true
            }.build().apply {
                this.eventListeners.add(argument as SimpleMediaPreviewViewModel)
            } }
            // Kind 19: looks up the built-in class by the holder's fully qualified name and
            // returns its default type.
            19 -> { val context = receiver as ResolutionContext; val holder = argument as FqNameHolder;
                (context.components as JavaComponents).module.builtIns().builtInClassByFqName(holder.fqName).defaultType() }
            // Kinds 20 and 21 combine the context's lazily computed default qualifiers with
            // annotations. Kind 20 takes them from a declaration and kind 21 receives them
            // directly. Reading the lazy forces it on first use.
            20 -> { val context = receiver as ResolutionContext;
                val annotations = (argument as AnnotatedDeclaration).annotations;
                (context.components as JavaComponents).qualifierResolver.combine(
                    ((context.defaultQualifiers as Lazy<*>).value as TypeQualifiers), annotations) }
            21 -> { val context = receiver as ResolutionContext; val annotations = argument as AnnotationSet;
                (context.components as JavaComponents).qualifierResolver.combine(
                    ((context.defaultQualifiers as Lazy<*>).value as TypeQualifiers), annotations) }
            // Kind 22: wraps the Java package in a lazy package bound to the resolver's context.
            22 -> { val context = (receiver as PackageResolver).context; val javaPackage = argument as JavaPackageSource;
                LazyJavaPackage(context, javaPackage) }
            23 -> { val classFinder = ((receiver as ResolutionContext).components as JavaComponents).classFinder;
                val packageFqName = (argument as JavaPackageScope).ownerPackage.fqName;
                // The class finder knows no class names for any package.
                null }
            // Kind 24: writes a verbose log line only when the fragment manager has verbose
            // logging enabled, then passes the transition and a value built from the effect and
            // container to transitionImpl.d. The transition must be non-null, otherwise !! throws.
            24 -> { val effect = receiver as androidx.fragment.app.m_2;
                val logTag = if (FragmentManager.isLoggingEnabled(2)) "Animating to start"
                else null;
                if (logTag != null) {
                    Log.v("FragmentManager", logTag)
                };
                val transitionImpl = effect.f;
                val transition = effect.q!!;
                val container = argument as ViewGroup;
                transitionImpl.d(transition, androidx.fragment.app.l(effect, container));
                Unit }
            // Kind 25: returns the data store file for the spec's name with ".preferences_pb"
            // appended; for example, a spec named settings gives settings.preferences_pb.
            25 -> { val context = receiver as Context; val spec = argument as PreferenceStoreSpec;
                IoHelpers.dataStoreFile(context, spec.name + ".preferences_pb") }
            // Kind 26: removes the listener while holding the tracker's lock. Tracking stops only
            // when this call actually removed the listener and none remain, so removing an absent
            // listener, or removing the same one twice, never stops tracking a second time.
            26 -> { val tracker = (receiver as ConstraintController).tracker; val listener = argument as ConstraintListener;
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit }
            // Kind 27: loads a single annotation from its proto form, using the context's
            // annotation loader and name table.
            27 -> { val context = (receiver as AnnotationContextHolder).context;
                ((context.components as ComponentsBox).annotationLoader as AnnotationLoader)
                    .loadAnnotation(argument as ProtoAnnotation, context.nameResolver as NameTable) }
            else -> { val classEntity = receiver as DeserializedClassEntity;
                ((classEntity.decodingContext.components as ComponentsBox).annotationLoader as AnnotationLoader)
                    .loadClassAnnotations(classEntity.protoContainer, argument as ProtoClass).toList() }
        }
    }
}
