// Stand-in for Kotlin reflection's signature part being enhanced (SignatureParts) under another name.
package signature

import context.LazyJavaResolverContext

class SignatureParts(val containerContext: LazyJavaResolverContext, val skipRawTypeArguments: Boolean)
