package app.inject

import app.context.ContextModule
import app.provider.ManagerProvider

/** The app-wide holder of the update manager, built once from [module]. */
class UpdateComponent(@JvmField val module: ContextModule) {
    @JvmField
    val managerProvider: ManagerProvider = ManagerProvider(module)
}
