// Stand-in for the minified remote call of Play services' API clients (RemoteCall): runs one call
// on the connected client and completes the task source it is given.
package Kb

interface h_2 {
    fun accept(clientObject: Any?, taskObject: Any?)
}
