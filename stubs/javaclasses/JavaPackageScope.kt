// Stand-in for Kotlin reflection's Java package scope (LazyJavaPackageScope) under another name.
package javaclasses

class JavaPackageScope(val ownerPackage: LazyJavaPackage)
