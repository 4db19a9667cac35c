// Stand-in for a minified holder of one qualified name.
package javacache

import names.FqName

class FqNameHolder(val fqName: FqName)
