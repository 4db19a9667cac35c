// Stand-in for a minified resolution result of Kotlin's reflection metadata. Its callers only
// return it, so it declares no members.
package R9

interface c_2
