// Stand-in for a minified provided object of Play services' dependency graph. Its callers only
// check and return it, so it declares no members.
package Sc

interface d_2
