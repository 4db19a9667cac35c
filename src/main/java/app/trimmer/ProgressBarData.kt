/*
 * Progress-bar snapshot. imagePosition may be null, and toString prints each field on its own
 * line.
 */
package app.trimmer

data class ProgressBarData(
    val imagePosition: Int?,
    val progressBarProgress: Float,
    val progressbarX: Float
) {
    override fun toString(): String =
        "\nProgressBarData(\nimagePosition=" + imagePosition + "\n progressBarProgress=" + progressBarProgress + "\n progressbarX=" + progressbarX + ")"
}
