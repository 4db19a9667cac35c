// Stand-in for Kotlin reflection's built-ins package fragment (BuiltInsPackageFragment) under another name.
package packagefragments

import names.FqName

class BuiltInFragment(val fqName: FqName)
