// Stand-in for Play measurement's minified handle that runs upload checks for its owner.
package measurement

class UploadHandle(@JvmField val owner: Any)
