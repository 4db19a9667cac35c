// Stand-in for Kotlin reflection's Java package model (structure.ReflectJavaPackage) under another name.
package javasource

import names.FqName

class JavaPackageSource(val fqName: FqName)
