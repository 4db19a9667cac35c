package com.galdafen.droid.gifmaker.subscription.data

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.gifmaker.R
import helpers.FragmentHelper
import appcontext.AppContextHolder as FilterParser
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize

/**
 * Period made of days, weeks, months and years, with an ISO-8601 like string form.
 */
@Keep
@Parcelize
public data class PeriodCompat(
    val days: Int,
    val weeks: Int,
    val months: Int,
    val years: Int,
) : Parcelable {

    /**
     * Approximate length with 365-day years and 30-day months, e.g. 1Y 2M 1W 3D = 365 + 60 + 7 + 3
     * = 435.
     */
    public val totalDays: Int get() = (years * 365) + (months * 30) + (weeks * 7) + days

    /**
     * Returns an optimized human-readable string for the period.
     * Logic: Only uses the single largest unit (Year > Month > Week > Day).
     * Spaces in the result are replaced by [separator].
     */
    public fun getReadableTime(
        separator: String = " ",
        capitalize: Boolean = false,
        context: Context = FilterParser.appContext()
    ): String {

        // --- Logic: Get only the largest positive unit ---

        val stringToReturn = when {

            // 1. Years
            years > 0 -> context.resources.getQuantityString(R.plurals.srw_total_year, years, years)
            // 2. Months
            months > 0 -> context.resources.getQuantityString(R.plurals.srw_total_month, months, months)
            // 3. Weeks
            weeks > 0 -> context.resources.getQuantityString(R.plurals.srw_total_week, weeks, weeks)
            // 4. Days (checks if there are at least 7 full days, converts to weeks if applicable)
            days / 7 > 0 -> {
                // Days are reached only when years, months and weeks are all zero. Leftover days
                // are dropped, so 10 days reads as one week.
                val fullWeeks = days / 7
                if (fullWeeks == 1) {
                    context.getString(R.string.one_week)
                } else {
                    context.resources.getQuantityString(R.plurals.srw_total_week, fullWeeks, fullWeeks)
                }
            }
            // 5. Remaining Days (checks if there are less than 7 full days but at least 1 day)
            days % 7 > 0 -> {
                val fullDays = days % 7
                if (fullDays == 1) {
                    context.getString(R.string.one_day)
                } else {
                    context.resources.getQuantityString(R.plurals.srw_total_days, fullDays, fullDays)
                }
            }
            // 6. Default case
            else -> "" // Return empty string if no unit is positive
        }

        // Capitalizes first, then swaps spaces for the separator, so a separator is never altered
        // by capitalization.
        if (capitalize)
            return FragmentHelper.capitalize(stringToReturn).replace(" ", separator)

        return stringToReturn.replace(" ", separator)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // An all-zero period equals ZERO by data-class equality. Without this it would print a
        // bare "P".
        if (this == ZERO) {
            return "P0D"
        }
        val builder = StringBuilder("P")
        if (years != 0) {
            builder.append(years)
            builder.append('Y')
        }
        if (months != 0) {
            builder.append(months)
            builder.append('M')
        }
        // Weeks are written as days
        val dayCount = weeks * 7 + days
        if (dayCount != 0) {
            builder.append(dayCount)
            builder.append('D')
        }
        return builder.toString()
    }



    public companion object{
        public val ZERO: PeriodCompat by lazy { PeriodCompat(0,0,0,0) }

        /**
         * Every unit group is optional, so "P" alone matches. Each group takes its own sign, and
         * matching ignores case.
         */
        public val PATTERN: Pattern by lazy {
            Pattern.compile(
                "([-+]?)" +  // Representing the sign of the duration
                        "P(?:([-+]?[0-9]+)Y)?" +  // A year multiplied by 365 to give a period
                        "(?:([-+]?[0-9]+)M)?" +  // A month multiplied by 30 to give a period
                        "(?:([-+]?[0-9]+)W)?" +  // A week multiplied by 7 to give a period
                        "(?:([-+]?[0-9]+)D)?",
                Pattern.CASE_INSENSITIVE
            )
        }
    }
}
