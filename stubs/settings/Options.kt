// Stand-in for an outside library's options (settings.Options) under a minified name: named flags.
package settings

class Options(@JvmField val flags: Map<String, Boolean>)
