package app.melrivia

import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.DataRepositoryManager

/**
 * Creates the Tenor repository manager ([kind] 0) or returns its data repository.
 */
class DataRepositoryProvider(
	val owner: QueryHandler,
	val kind: Int,
) : () -> Any? {
	/**
	 * Kind 0 builds a new manager; any other kind reads the already created one and throws if it
	 * is not a DataRepositoryManager.
	 */
	override fun invoke(): Any? {
		return when (kind) {
			0 -> DataRepositoryManager(
				owner.context,
				CloudGyfType.TENOR
			)
			else -> (owner.repositoryManager.value as DataRepositoryManager).dataRepository
		}
	}
}
