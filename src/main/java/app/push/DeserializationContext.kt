/*
 * Twenty untyped nullable fields serve two separate uses. The full constructor fills them with
 * collaborators and fixed objects, then builds classDeserializer from this instance; createContext
 * and deserializeClass work from that state. build() reads the same fields as notification values
 * and turns them into a PushNotificationData, replacing nulls with defaults. The no-argument
 * constructor leaves every field null, and the public @JvmField fields can be set directly before
 * build(). Because every field is Any?, types are never checked on assignment, and a mismatch
 * shows up only as a failed cast later.
 */
package app.push

import android.net.Uri

import Bg.o_2

import Gd.c_2

import Lf.I_2

import com.google.firebase.messaging.u_2

import hg.h_2

import xg.i_2
import xg.j_2
import xg.k_2

class DeserializationContext() {
    // The same fields also hold the values of a push notification that is read by build()
    @JvmField
    var storageManager: Any? = null

    @JvmField
    var moduleDescriptor: Any? = null

    @JvmField
    var configuration: Any? = null

    @JvmField
    var classDataFinder: Any? = null

    @JvmField
    var annotationAndConstantLoader: Any? = null

    @JvmField
    var packageFragmentProvider: Any? = null

    @JvmField
    var localClassifierTypeSettings: Any? = null

    @JvmField
    var errorReporter: Any? = null

    @JvmField
    var lookupTracker: Any? = null

    @JvmField
    var flexibleTypeDeserializer: Any? = null

    @JvmField
    var fictitiousClassDescriptorFactories: Any? = null

    @JvmField
    var notFoundClasses: Any? = null

    @JvmField
    var contractDeserializer: Any? = null

    @JvmField
    var additionalClassPartsProvider: Any? = null

    @JvmField
    var platformDependentDeclarationFilter: Any? = null

    @JvmField
    var extensionRegistryLite: Any? = null

    @JvmField
    var kotlinTypeChecker: Any? = null

    @JvmField
    var platformDependentTypeTransformer: Any? = null

    @JvmField
    var typeAttributeTranslators: Any? = null

    @JvmField
    var classDeserializer: Any? = null

    /**
     * Fields come partly from the arguments and partly from fixed objects: configuration,
     * localClassifierTypeSettings, lookupTracker, contractDeserializer and
     * platformDependentTypeTransformer. Objects stored here are not of the types build() casts to,
     * so an instance made this way is for createContext and deserializeClass.
     */
    constructor(
        storageManager: app.lock.GifPanelController,
        moduleDescriptor: modules.ModuleDescriptor,
        classDataFinder: finders.ClassDataLookup,
        annotationAndConstantLoader: app.callback.CreditLimitDialog,
        packageFragmentProvider: packages.PackageProvider,
        errorReporter: errors.ErrorReporter,
        flexibleTypeDeserializer: flexible.FlexibleTypeDeserializer,
        fictitiousClassDescriptorFactories: Iterable<*>,
        notFoundClasses: u_2,
        additionalClassPartsProvider: platform.ClassPartsProvider,
        platformDependentDeclarationFilter: platform.DeclarationFilter,
        extensionRegistryLite: Map<Int, String>,
        kotlinTypeChecker: types.TypeChecker,
        samConversionResolver: sam.ConversionResolver,
        typeAttributeTranslators: List<*> = listOf(o_2.a)
    ) : this() {
        this.storageManager = storageManager
        this.moduleDescriptor = moduleDescriptor
        configuration = k_2.b
        this.classDataFinder = classDataFinder
        this.annotationAndConstantLoader = annotationAndConstantLoader
        this.packageFragmentProvider = packageFragmentProvider
        localClassifierTypeSettings = k_2.d
        this.errorReporter = errorReporter
        lookupTracker = Tf.b_2.a
        this.flexibleTypeDeserializer = flexibleTypeDeserializer
        this.fictitiousClassDescriptorFactories = fictitiousClassDescriptorFactories
        this.notFoundClasses = notFoundClasses
        contractDeserializer = j_2.a
        this.additionalClassPartsProvider = additionalClassPartsProvider
        this.platformDependentDeclarationFilter = platformDependentDeclarationFilter
        this.extensionRegistryLite = extensionRegistryLite
        this.kotlinTypeChecker = kotlinTypeChecker
        platformDependentTypeTransformer = Nf.a_2.e
        this.typeAttributeTranslators = typeAttributeTranslators
        // This is assigned last and receives this, so every other field is already set when i_2
        // gets the instance.
        classDeserializer = i_2(this)
    }

    /**
     * Fields are read in a different order from their declarations; for example,
     * flexibleTypeDeserializer becomes imageUrl and classDataFinder becomes sound. A null field
     * falls back to an empty string, Uri.EMPTY or 0. For eventTime it falls back to the current
     * time, for sticky to false, and for localOnly, defaultSound and defaultLightSettings to true.
     * The two arrays stay null. A non-null field of another type makes its cast throw
     * ClassCastException.
     */
    fun build(): PushNotificationData {
        return PushNotificationData(
            storageManager as String? ?: "",
            moduleDescriptor as String? ?: "",
            configuration as String? ?: "",
            flexibleTypeDeserializer as Uri? ?: Uri.EMPTY,
            classDataFinder as String? ?: "",
            annotationAndConstantLoader as String? ?: "",
            packageFragmentProvider as String? ?: "",
            localClassifierTypeSettings as String? ?: "",
            errorReporter as String? ?: "",
            fictitiousClassDescriptorFactories as Uri? ?: Uri.EMPTY,
            lookupTracker as String? ?: "",
            notFoundClasses as Int? ?: 0,
            contractDeserializer as Int? ?: 0,
            additionalClassPartsProvider as IntArray?,
            platformDependentDeclarationFilter as Long? ?: System.currentTimeMillis(),
            extensionRegistryLite as Boolean? ?: false,
            kotlinTypeChecker as Boolean? ?: true,
            platformDependentTypeTransformer as Boolean? ?: true,
            typeAttributeTranslators as Boolean? ?: true,
            classDeserializer as LongArray?
        )
    }

    /**
     * Passes this first and nameResolver ahead of descriptor, with null and an empty list as the
     * last two arguments of c_2.
     */
    fun createContext(
        descriptor: I_2,
        nameResolver: hg.f_2,
        typeTable: b7.c_2,
        versionRequirementTable: h_2,
        metadataVersion: hg.a_2,
        containerSource: zg.i_2?
    ): c_2 = c_2(
        this, nameResolver, descriptor, typeTable, versionRequirementTable, metadataVersion, containerSource,
        null, listOf<Any>()
    )

    fun deserializeClass(classId: kg.b_2): Lf.f_2? {
        // Requires the full constructor, because after the no-argument constructor
        // classDeserializer is null and this cast throws.
        return (classDeserializer as i_2).a(classId, null)
    }
}
