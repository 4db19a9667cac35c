/*
 * Back-press callback: if the parent host's search is active, it reloads the collection and
 * returns true to consume the press.
 */
package app.search

import runtime.LambdaBase

object BackPressHandler : LambdaBase(1), Function1<Any?, Any?> {
    override fun invoke(args: Any?): Any? {
        val parentHost = (args as SearchMediaFragment).getParentHost()
        return if (parentHost.isSearchActivated()) {
            parentHost.loadCollection(true)
            true
        } else {
            false
        }
    }
}
