// Stand-in for a minified name that the minifier gave to two library classes, used in one shape here:
// Paging's hint handler (HintHandler: [e] the prepend and [i] the append hint flow of its owner) and
// Kotlin reflection's NotFoundClasses (a placeholder class for each ClassId a module cannot resolve).
package com.google.firebase.messaging

import descriptors.ClassEntity
import descriptors.FunctionEntity
import impl.ConstructorEntity
import impl.ModuleEntity
import names.ClassId
import names.FqName
import names.Name
import storage.StorageProvider
import types.RefinableType
import java.util.concurrent.ConcurrentHashMap

class u_2 private constructor(
    @JvmField val owner: Any?,
    @JvmField val storageManager: StorageProvider?,
    @JvmField val module: ModuleEntity?,
) {
    /** A hint handler for [owner]. */
    constructor(owner: Any?) : this(owner, null, null)

    /** The placeholder classes of [module]. */
    constructor(storageManager: StorageProvider, module: ModuleEntity) : this(null, storageManager, module)

    @JvmField val e: Any? = G1.x_2()
    @JvmField val i: Any? = G1.x_2()

    private val classes = ConcurrentHashMap<ClassId, ClassEntity>()

    /** The one placeholder class for [classId]: no constructors, no members. */
    fun getClass(classId: ClassId): ClassEntity = classes.getOrPut(classId) { NotFoundClass(classId) }

    private class NotFoundClass(private val classId: ClassId) : ClassEntity {
        override val name: Name = Name.identifier(classId.relativeClassName.asString().substringAfterLast('.'))
        override val typeConstructor = ClassEntity.Constructor(emptyList())
        override fun constructors(): Collection<ConstructorEntity> = emptyList()
        override fun functionsByName(name: Name): Collection<FunctionEntity> = emptyList()
        override fun defaultType(): RefinableType = RefinableType(FqName(classId.toString()), emptyList(), false)
        override fun toString(): String = "class $classId (not found)"
    }
}
