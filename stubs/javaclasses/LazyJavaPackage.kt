// Stand-in for Kotlin reflection's Java package fragment (LazyJavaPackageFragment) under another name.
package javaclasses

import javacontext.ResolutionContext
import javasource.JavaPackageSource
import names.FqName

class LazyJavaPackage(val context: ResolutionContext, val javaPackage: JavaPackageSource) {
    val fqName: FqName get() = javaPackage.fqName
}
