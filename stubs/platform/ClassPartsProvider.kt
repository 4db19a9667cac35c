// Stand-in for Kotlin reflection's AdditionalClassPartsProvider under a minified name.
package platform

interface ClassPartsProvider
