// Stand-in for Material's calendar (MaterialCalendar, final in the served Material) under its
// minified name: which of its views, day grid or year list, is shown; the header's toggle switches it.
package com.google.android.material.datepicker

class j_2 {
    /** The view shown now; the day grid first. */
    var w: i_2 = i_2.DAY
        private set

    /** Shows the view of [selector]. */
    fun M(selector: i_2) {
        w = selector
    }
}
