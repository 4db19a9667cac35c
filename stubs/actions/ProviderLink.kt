// Stand-in for the consent SDK's minified provider that ties the web view loader to the activity
// context: it provides the loader once the context is there.
package actions

import provide.InstanceSource

class ProviderLink(private val kind: Int, private val contextProvider: InstanceSource, private val loaderProvider: InstanceSource) :
    InstanceSource {
    override fun get(): Any {
        contextProvider.get()
        return loaderProvider.get()
    }
}
