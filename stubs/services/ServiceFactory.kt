// Stand-in for a minified factory of the location service.
package services

interface ServiceFactory {
    fun getLocationProvider(): Any
}
