// Stand-in for Kotlin reflection's Java package fragment provider (LazyJavaPackageFragmentProvider)
// under another name: the context its packages are made in.
package resolution

import javacontext.ResolutionContext

class PackageResolver(val context: ResolutionContext)
