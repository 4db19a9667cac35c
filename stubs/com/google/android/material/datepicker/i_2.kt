// Stand-in for Material's calendar view kind (MaterialCalendar.CalendarSelector, package-private in
// the served Material) under its minified name: the day grid or the year list.
package com.google.android.material.datepicker

enum class i_2 {
    DAY,
    YEAR
}
