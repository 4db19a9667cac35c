// Stand-in for a minified provided value of Play services' dependency graph. Its callers only wrap
// it (Wc.b_2), so it declares no members.
package Wc

interface f_2
