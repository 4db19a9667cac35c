// Stand-in for Kotlin reflection's synthesized class (MutableClassDescriptor) under another name: a
// class made in code, its members set once by initialize.
package impl

import builtins.CloneableScope
import descriptors.ClassEntity
import descriptors.DeclarationKind
import descriptors.FunctionEntity
import descriptors.ModalityKind
import names.Name
import packagefragments.BuiltInFragment
import storage.StorageProvider
import types.RefinableType

/**
 * Keeps the scope and constructors empty until initialize sets them; until then functionsByName
 * returns an empty collection and primaryConstructor stays null.
 */
class MutableClassEntity(
    val containingDeclaration: BuiltInFragment,
    override val name: Name,
    val modality: ModalityKind,
    val kind: DeclarationKind,
    supertypes: List<RefinableType>,
    val storageManager: StorageProvider,
) : ClassEntity {
    override val typeConstructor = ClassEntity.Constructor(supertypes)
    private var scope: CloneableScope? = null
    private var constructors: Set<ConstructorEntity> = emptySet()
    var primaryConstructor: ConstructorEntity? = null
        private set

    fun initialize(scope: CloneableScope, constructors: Set<ConstructorEntity>, primaryConstructor: ConstructorEntity?) {
        this.scope = scope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }

    override fun constructors(): Collection<ConstructorEntity> = constructors

    override fun functionsByName(name: Name): Collection<FunctionEntity> = scope?.functionsByName(name).orEmpty()

    override fun defaultType(): RefinableType = RefinableType(containingDeclaration.fqName.child(name), emptyList(), false)
}
