/*
 * CaseLambda is one single-argument function object whose caseId picks one of the bodies below;
 * caseIds 0 to 28 have their own branch, and any other value, negative ones included, runs the
 * final else branch. Each branch casts both the input and the captured object to the types it
 * expects, so a caseId paired with the wrong captured value fails with ClassCastException. The
 * branches fall into three groups: media picker helpers (bundle arguments, padding, permissions,
 * colours, button state), paging and load-state dispatch, and Java type resolution (erasure,
 * reflection filters, lazy descriptors, type qualifiers). CaseLambda holds no mutable state of its
 * own; anything a branch changes lives in the captured object.
 */
package app.dispatch

import com.galdafen.droid.gifmaker.R
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import androidx.core.view.updatePadding
import args.MediaListArgs
import builtins.BuiltIns
import cache.JournalCache
import checker.KotlinTypeRefiner
import colors.ColorTools
import com.galdafen.droid.common.utils.color.ColorStateListBuilder
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import com.bumptech.glide.TypeSupport
import compat.ViewCompatHelper
import context.LazyJavaResolverContext
import databinding.ImageSelectionBinding as ActionBarBinding
import databinding.MediaGridBinding
import databinding.MediaListBinding
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor
import descriptors.TypeParameterDescriptor
import descriptorutil.DescriptorUtils
import enhancement.TypeAndDefaultQualifiers
import erasure.UpperBoundEraser
import files.FilePathBuilder
import fqnames.FqNameUtils
import futures.CancellableTask
import impl.DefaultPackageViewFactory
import impl.LazyPackageViewDescriptorImpl
import impl.ModuleDescriptorImpl
import impl.PropertyDescriptorImpl
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javaload.SpecialPropertyNames
import javatypes.ErasureTypeAttributes
import javatypes.RawSubstitution
import javatypes.RawTypeImpl
import keys.CacheKeys
import kotlin.jvm.internal.Lambda
import lazydescriptors.ClassDeclaredMemberIndex
import lazydescriptors.LazyJavaClassDescriptor
import lazydescriptors.LazyJavaClassMemberScope
import lazydescriptors.LazyJavaTypeParameterDescriptor
import lazyjava.JavaResolverComponents
import lazyjava.LazyJavaAnnotations
import lazyvalue.LazyValue
import list.MediaListFragment
import mapping.JavaAnnotationMapper
import media.MediaColumns
import name.FqName
import paging.FetchSession
import paging.LoadStateDispatcher
import paging.LoadStateUpdate
import paging.Stash
import app.query3.SelectBuilder as ProjectionBuilder
import registry.FqNameStates
import registry.IdGenerator
import resolution.ContextCopies
import resolve.LazyTypeParameterResolver
import mediaselection.DefaultMediaSelectionFragment
import signature.SignatureParts
import structure.ReflectJavaAnnotation
import structure.ReflectJavaClass
import structure.ReflectJavaClassifierType
import structure.ReflectJavaMethod
import structure.ReflectJavaTypeParameter
import structure.ReflectJavaValueParameter
import typeerasure.ErasureProjections
import types.ConstructorMapSubstitution
import types.ErasureKey
import types.IntersectionTypeConstructor
import types.KotlinType
import types.SimpleType
import types.StarProjections
import types.TypeSubstitutor
import types.Variance
import typesystem.ClassicTypeSystemSupport
import ui.MediaAccessFragment
import utils.SdkVersion
import utils.Toasts

// Shared single-argument lambda; caseId selects which body runs against the captured value.
public class CaseLambda(val caseId: Int, val captured: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes caseId to 26 and captures only the descriptor; the substitution, type and attributes
     * arguments are accepted but not stored.
     */
    constructor(
        descriptor: ClassDescriptor?,
        rawSubstitution: RawSubstitution?,
        type: SimpleType?,
        attributes: ErasureTypeAttributes?
    ) : this(26, descriptor)

    /**
     * Returns Unit for side-effect branches, a Boolean for predicate branches, and null when a
     * lookup finds nothing. Callers must know which caseId they built in order to cast the result.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
        // The Throwable is only cast, never read, so the captured task is cancelled with false for
        // any cause, including null.
        0 -> {
            input as Throwable?
            (captured as CancellableTask).cancel(false)
            return Unit
        }
        1 -> {
            // Column order in the projection follows the order of the calls. The captured columns
            // come first, then on API 29 and above the volume, display name and relative path, and
            // _data always comes last. For example, on API 28 with columns [id, size] the
            // projection is id, size, _data.
            val builder = input as ProjectionBuilder
            for (column in (captured as MediaColumns).columns().toList()) {
                ProjectionBuilder.addColumn(builder, column as String)
            }
            if (SdkVersion.isAtLeast(29)) {
                ProjectionBuilder.addColumn(builder, "volume_name")
                ProjectionBuilder.addColumn(builder, "_display_name")
                ProjectionBuilder.addColumn(builder, "relative_path")
            }
            ProjectionBuilder.addColumn(builder, "_data")
            return Unit
        }
        2 -> {
            // Refines every intersected type and the alternative type with the same refiner.
            val refiner = input as KotlinTypeRefiner
            val constructor = captured as IntersectionTypeConstructor
            var changed = false
            val refinedTypes = constructor.intersectedTypes.map {
                // changed is set inside the map lambda for every element. It is therefore true
                // whenever the constructor has at least one intersected type, and only an empty
                // constructor is turned into a type unchanged.
                changed = true
                it.refine(refiner)
            }
            var refined: IntersectionTypeConstructor? = null
            if (changed) {
                val alternative = constructor.alternative?.refine(refiner)
                // LinkedHashSet keeps the refined types in their original order. The refined
                // alternative is attached to the new constructor so the two stay paired.
                refined = IntersectionTypeConstructor(LinkedHashSet(refinedTypes))
                refined.alternative = alternative
            }
            return (refined ?: constructor).createType()
        }
        3 -> {
            // Only the toString of whatever the captured block returns is used, so the block may
            // return any object.
            val type = input as KotlinType
            val block = captured as (KotlinType) -> Any
            return block.invoke(type).toString()
        }
        4 -> {
            // Computes the erased upper bound of the key's type parameter, using typeAttr to track
            // which parameters are already being erased.
            val key = input as ErasureKey
            val eraser = captured as UpperBoundEraser
            val typeParameter = key.typeParameter
            val typeAttr = key.typeAttr
            val visited = typeAttr.visitedTypeParameters
            // A parameter already on the visited path would lead back into the same erasure, so it
            // falls back to the eraser's default type instead.
            if (visited != null && visited.contains(typeParameter.original)) {
                return eraser.defaultType(typeAttr)
            }
            val defaultType = typeParameter.defaultType
            val erasedTypeParameters = LinkedHashSet<TypeParameterDescriptor>()
            // Fills erasedTypeParameters from the parameter's default type, taking the visited set
            // into account. The set's insertion order becomes the order of the map built next.
            TypeSupport.extractTypeParameters(defaultType, defaultType, erasedTypeParameters, visited)
            // Each collected parameter's constructor maps to a star projection if that parameter
            // was already visited. Otherwise it maps to a projection of its own erased bound,
            // computed with typeParameter added to the visited set, so nested erasures see it as
            // in progress.
            val substitutionMap = erasedTypeParameters.associateBy({ it.typeConstructor }) { parameter ->
                if (visited != null && visited.contains(parameter)) {
                    StarProjections.makeStarProjection(parameter, typeAttr)
                } else {
                    ErasureProjections.computeProjection(
                        parameter,
                        typeAttr,
                        eraser,
                        eraser.erasedUpperBound(
                            parameter,
                            typeAttr.copy(visitedTypeParameters = visited?.plus(typeParameter) ?: setOf(typeParameter))
                        )
                    )
                }
            }
            // The substitutor swaps every collected parameter for its projection inside the upper
            // bounds.
            val substitutor = TypeSubstitutor.create(ConstructorMapSubstitution(1, substitutionMap))
            val upperBounds = typeParameter.upperBounds
            val erasedUpperBounds = eraser.substituteUpperBounds(substitutor, upperBounds, typeAttr)
            // If no bound survives substitution, the default type is the result.
            if (erasedUpperBounds.isEmpty()) {
                return eraser.defaultType(typeAttr)
            }
            // Exactly one bound is expected here. Two or more bounds throw instead of being
            // intersected.
            if (erasedUpperBounds.size != 1) {
                throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
            }
            return erasedUpperBounds.first()
        }
        5 -> {
            // Stores the string form of the cache key for the fragment's request, so equal
            // requests give the same argument value.
            val arguments = input as Bundle
            val fragment = captured as MediaListFragment
            arguments.putString("media_list_fragment_cache_key", CacheKeys.keyFor(fragment.request).toString())
            return Unit
        }
        6 -> {
            // Delivers a load state either at once or through the handler, depending on the
            // dispatcher's deferredFlag.
            val loadState = input as LoadStateUpdate
            val dispatcher = captured as LoadStateDispatcher
            // With the flag false, listeners run synchronously on the calling thread in list
            // order. CopyOnWriteArrayList iterates a snapshot, so listeners added or removed
            // during delivery do not disturb this loop.
            if (!(dispatcher.deferredFlag.get() as Boolean)) {
                for (listener in dispatcher.listeners as CopyOnWriteArrayList<(LoadStateUpdate) -> Unit>) {
                    listener.invoke(loadState)
                }
            } else {
                // Replace any pending delivery with the latest state and post it to the handler.
                val handler = dispatcher.handler.value as Handler
                // Removing the task before storing and reposting makes updates coalesce: three
                // updates arriving before the handler runs produce one delivery, carrying the
                // third state.
                val task = dispatcher.dispatchTask
                handler.removeCallbacks(task)
                (task.pending as AtomicReference<Any?>).set(loadState)
                handler.post(task)
            }
            return Unit
        }
        7 -> {
            // Closes the session state with a null cause and false for any Throwable, including
            // null.
            input as Throwable?
            (captured as FetchSession).state.close(null, false)
            return Unit
        }
        8 -> {
            // True when any slot falls inside the captured range. For example, slots [3, 9] with
            // range 5..8 give false, while range 0..3 gives true.
            val stash = input as Stash
            val range = captured as IntRange
            return stash.slots.any { it in range }
        }
        9 -> {
            // The bottom inset becomes the list's bottom padding so the last rows can scroll clear
            // of it. updatePadding keeps the other three paddings as they are.
            val bottomInset = input as Int
            val recyclerView = (captured as MediaListBinding).recyclerView
            recyclerView.updatePadding(bottom = bottomInset)
            return Unit
        }
        10 -> {
            // The string input is ignored. getAndIncrement returns the value before the increment,
            // so concurrent callers get distinct numbers until the int wraps.
            input as String
            return ((captured as IdGenerator).counter as AtomicInteger).getAndIncrement()
        }
        11 -> {
            // Any IOException, or null, marks the journal as having errors. This branch only ever
            // sets the flag and never clears it.
            input as IOException?
            (captured as JournalCache).hasJournalErrors = true
            return Unit
        }
        12 -> {
            // Same inset handling as the list layout, applied to the grid's recycler view.
            val bottomInset = input as Int
            val recyclerView = (captured as MediaGridBinding).recyclerView
            recyclerView.updatePadding(bottom = bottomInset)
            return Unit
        }
        13 -> {
            // Builds an invariant Array<String> type from the module's built-ins, using the String
            // type of the captured built-ins.
            val module = input as ModuleDescriptor
            return module.builtIns.getArrayType(Variance.INVARIANT, (captured as BuiltIns).stringType)
        }
        14 -> {
            // Writes the four list arguments into the fragment bundle under fixed keys. Any of
            // them may be null, and the reading side must use the same key strings.
            val arguments = input as Bundle
            val args = captured as MediaListArgs
            arguments.putParcelable("extra_media_theme", args.theme as MediaTheme?)
            arguments.putParcelable("extra_request", args.request as LocalMediaFileRequest?)
            arguments.putParcelable("extra_config", args.config as MediaListConfig?)
            arguments.putString("extra_fragment_result_request_key", args.resultRequestKey as String?)
            return Unit
        }
        15 -> {
            // Each call creates a new lazy package view for fqName; nothing is cached in this
            // branch.
            val fqName = input as FqName
            val module = captured as ModuleDescriptorImpl
            val factory = module.packageViewDescriptorFactory
            val storageManager = module.storageManager
            // The cast throws for any factory that is not a DefaultPackageViewFactory, before a
            // view is built.
            factory as DefaultPackageViewFactory
            return LazyPackageViewDescriptorImpl(module, fqName, storageManager)
        }
        16 -> {
            // Decides whether a reflected method is kept: synthetic methods are dropped, and on
            // enum classes so are values() with no parameters and valueOf(String). valueOf(int) on
            // an enum is kept.
            val method = input as Method
            val owner = captured as ReflectJavaClass
            if (method.isSynthetic) {
                return false
            }
            if (owner.klass.isEnum) {
                // Skip the compiler-generated values() and valueOf(String) of enums.
                val isEnumHelper = when (method.name) {
                    "values" -> method.parameterTypes.isEmpty()
                    "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                    else -> false
                }
                if (isEnumHelper) {
                    return false
                }
            }
            return true
        }
        17 -> {
            // On denial, a toast is shown and then the fragment is closed. A grant does nothing in
            // this branch.
            val granted = input as Boolean
            val fragment = captured as MediaAccessFragment
            if (!granted) {
                Toasts.show(fragment.context, R.string.picker_permission_denied)
                fragment.close()
            }
            return Unit
        }
        18 -> {
            // True only when the member's fully qualified name is a key in the special property
            // names map.
            val member = input as CallableMemberDescriptor
            return SpecialPropertyNames.propertyFqNames.containsKey(TypeSupport.fqNameOf(member))
        }
        19 -> {
            // Finds the state registered for fqName itself or for its direct parent package.
            val fqName = input as FqName
            val values = (captured as FqNameStates).states as Map<*, *>
            val matching = LinkedHashMap<Any?, Any?>()
            for (entry in values.entries) {
                val packageName = entry.key as FqName
                // The root has no parent, so for the root only an exact match can count. For
                // a.b.c, entries a.b.c and a.b match, but a does not.
                if (fqName == packageName || (if (fqName.isRoot()) null else fqName.parent()) == packageName) {
                    matching[entry.key] = entry.value
                }
            }
            if (matching.isEmpty()) {
                return null
            }
            // Prefer the entry whose name leaves the shortest remainder of fqName.
            val mostSpecific = matching.entries.minByOrNull {
                // minByOrNull returns the first entry with the smallest length, so ties go to the
                // earlier entry in the states map order.
                FqNameUtils.tail(it.key as FqName, fqName).asString().length
            }
            return mostSpecific?.value
        }
        20 -> {
            // ColorStateList picks the first spec that matches. The empty state set matches
            // everything, so it has to be added after the enabled entry to act as the fallback.
            val builder = input as ColorStateListBuilder
            val fragment: MediaSelectionFragment<*> = captured as DefaultMediaSelectionFragment
            val primaryColor = fragment.mediaTheme.primaryColor
            builder.addState(intArrayOf(android.R.attr.state_enabled), primaryColor)
            // The disabled colour is the onSurface colour at 12 percent alpha.
            val disabledColor = ColorTools.withAlpha(0.12f, fragment.mediaTheme.onSurfaceColor)
            builder.addState(IntArray(0), disabledColor)
            return Unit
        }
        21 -> {
            // The input is inverted: true disables the count button and false enables it.
            val disabled = input as Boolean
            (captured as ActionBarBinding).countButton.isEnabled = !disabled
            return Unit
        }
        22 -> {
            // Maps or resolves each Java annotation with the owning annotations' context and their
            // freshlySupported flag.
            val annotation = input as ReflectJavaAnnotation
            val annotations = captured as LazyJavaAnnotations
            return JavaAnnotationMapper.mapOrResolveJavaAnnotation(annotations.context, annotation, annotations.freshlySupported)
        }
        23 -> {
            // Type parameters missing from the index map give null. The others become lazy
            // descriptors at indexOffset plus their position, so an offset of 2 and position 1
            // give index 3.
            val typeParameter = input as ReflectJavaTypeParameter
            val resolver = captured as LazyTypeParameterResolver
            val index = (resolver.typeParameterIndices as LinkedHashMap<*, *>)[typeParameter] as Int? ?: return null
            val context = resolver.context as LazyJavaResolverContext
            val owner = resolver.containingDeclaration as DeclarationDescriptor
            val components = context.components as JavaResolverComponents
            // A new resolver context is built around this resolver and then copied with the
            // owner's annotations, so the descriptor resolves against the owner's annotation
            // context.
            val ownerContext = ContextCopies.copyWithAnnotations(
                LazyJavaResolverContext(components, resolver, context.qualifiersDelegate as LazyValue),
                owner.annotations
            )
            return LazyJavaTypeParameterDescriptor(ownerContext, typeParameter, resolver.indexOffset + index, owner)
        }
        24 -> {
            // The index's member filter is applied first, and a method it rejects is excluded
            // without further checks.
            val method = input as ReflectJavaMethod
            val index = captured as ClassDeclaredMemberIndex
            if (!((index.memberFilter as (ReflectJavaMethod) -> Boolean).invoke(method))) {
                return false
            }
            val declaringClass = (method.member as Method).declaringClass
            // Interfaces re-declaring toString/hashCode/equals(Object) are left out.
            val isObjectMethodInInterface = if (declaringClass.isInterface) {
                when (method.name.asString()) {
                    "toString" -> (method.valueParameters as ArrayList<*>).isEmpty()
                    "hashCode" -> (method.valueParameters as ArrayList<*>).isEmpty()
                    "equals" -> {
                        val parameter = method.valueParameters.firstOrNull() as ReflectJavaValueParameter?
                        val classifierType = parameter?.type as? ReflectJavaClassifierType
                        if (classifierType == null) {
                            false
                        } else {
                            val classifier = classifierType.classifier
                            classifier is ReflectJavaClass && classifier.fqName.asString() == "java.lang.Object"
                        }
                    }
                    else -> false
                }
            } else {
                false
            }
            return !isObjectMethodInInterface
        }
        25 -> {
            // The refiner is not used. Every call builds a new member scope, passing whether a
            // supertype owner is present.
            input as KotlinTypeRefiner
            val descriptor = captured as LazyJavaClassDescriptor
            return LazyJavaClassMemberScope(
                descriptor.outerContext,
                descriptor,
                descriptor.sourceClass,
                descriptor.supertypeOwner != null,
                descriptor.mainScope
            )
        }
        26 -> {
            // This branch returns null whatever the descriptor, including a null descriptor.
            input as KotlinTypeRefiner
            val descriptor = captured as ClassDescriptor?
            if (descriptor != null) {
                DescriptorUtils.classIdOf(descriptor)
            }
            return null
        }
        27 -> {
            // The appends run in order, so the captured file is placed after the external storage
            // root, which forms the path prefix.
            val builder = input as FilePathBuilder
            val absolutePath = Environment.getExternalStorageDirectory().absolutePath
            builder.append(absolutePath)
            builder.append(captured as File)
            return Unit
        }
        28 -> {
            // Keeps map entries whose view's transition name appears in the captured names.
            val entry = input as Map.Entry<*, *>
            val names = captured as Collection<Any?>
            val view = entry.value as View
            return names.contains(ViewCompatHelper.getTransitionName(view))
        }
        else -> {
            // Pairs each type argument of the qualified type with its type parameter, carrying the
            // default qualifiers down to the argument.
            val qualifiers = input as TypeAndDefaultQualifiers
            val parts = captured as SignatureParts
            // When raw type arguments are skipped, a type that converts to a raw flexible type
            // yields null, so its arguments receive no qualifiers of their own.
            if (parts.skipRawTypeArguments) {
                val type = qualifiers.type
                val rawType = if (type != null) ClassicTypeSystemSupport.asFlexibleType(type) as? RawTypeImpl else null
                if (rawType != null) {
                    return null
                }
            }
            val type = qualifiers.type ?: return null
            val defaultQualifiers = qualifiers.defaultQualifiers
            // Uses the simple type directly if there is one; otherwise it uses the lower bound of
            // the flexible type.
            val simpleType = ClassicTypeSystemSupport.asSimpleType(type)
                ?: ClassicTypeSystemSupport.asFlexibleType(type)?.let { ClassicTypeSystemSupport.lowerBound(it) }
                ?: ClassicTypeSystemSupport.asSimpleType(type)!!
            // A type without a constructor has no parameters to pair, so the result is null.
            val constructor = ClassicTypeSystemSupport.typeConstructor(simpleType) ?: return null
            val parameters = constructor.parameters
            if (type !is KotlinType) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            val arguments = type.arguments
            // Pair each type parameter with its argument, merging default qualifiers into non-star arguments.
            return parameters.zip(arguments) { parameter, argument ->
                val typeParameter = parameter as TypeParameterDescriptor
                if (ClassicTypeSystemSupport.isStarProjection(argument)) {
                    TypeAndDefaultQualifiers(null, defaultQualifiers, typeParameter)
                } else {
                    val argumentType = ClassicTypeSystemSupport.getType(argument)
                    // Non-star arguments get the default qualifiers merged with their own
                    // annotations through the container context's annotation qualifier resolver.
                    val resolver = ((parts.containerContext as LazyJavaResolverContext).components as JavaResolverComponents)
                        .annotationTypeQualifierResolver
                    TypeAndDefaultQualifiers(
                        argumentType,
                        resolver.mergeDefaults(defaultQualifiers, argumentType.annotations),
                        typeParameter
                    )
                }
            }
        }
        }
    }
}
