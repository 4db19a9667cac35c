// Stand-in for the minified deserialized container source of Kotlin's reflection metadata (where a
// declaration's metadata came from). Its callers only pass it on, so it declares no members.
package zg

interface i_2
