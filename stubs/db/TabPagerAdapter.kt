// Stand-in for datatransport's scheduler config under a minified name, as the sync graph hands it on.
package db

interface TabPagerAdapter
