// Stand-in for datatransport's event priority (com.google.android.datatransport.Priority), not served here.
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
