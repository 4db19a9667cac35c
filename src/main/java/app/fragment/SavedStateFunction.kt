/*
 * Returns whatever randomUuid gives and ignores the fragment argument; BaseFragment uses it for
 * its session id.
 */
package app.fragment

import util.randomUuid
import java.util.UUID
import kotlin.jvm.internal.Lambda

internal object SavedStateFunction : Lambda<UUID>(1), Function1<BaseFragment, UUID> {
    override fun invoke(base: BaseFragment) = randomUuid()
}
