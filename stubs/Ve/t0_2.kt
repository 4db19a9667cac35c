// Stand-in for a minified dependency key of Play services' dependency graph. Its callers only pass
// it on, so it declares no members.
package Ve

interface t0_2
