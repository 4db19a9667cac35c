// Stand-in for datatransport's client health metrics store under a minified name, as the sync graph
// hands it on.
package db

interface TabStore
