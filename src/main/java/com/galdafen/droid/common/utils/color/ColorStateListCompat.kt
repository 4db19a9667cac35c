/*
 * Wraps an ordered list of ColorState entries, each a color plus a map from State to required
 * (true) or excluded (false). The list can be parcelled and converted to a platform
 * ColorStateList. Edits go through builders: copy seeds a ColorStateListBuilder with the current
 * entries, applies a lambda and builds a new instance, while buildUpon returns the seeded builder.
 * In the Parcel layout the entry count comes first and each ColorState follows;
 * ColorStateListCreator reads them back.
 */
package com.galdafen.droid.common.utils.color

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.galdafen.droid.common.utils.color.state.State
import app.crash.CrashReporter

@Keep
class ColorStateListCompat internal constructor(
    val stateList: List<ColorState>,
) : Parcelable {

    @Keep
    class ColorState internal constructor(
        @ColorInt val color: Int,
        val states: Map<State, Boolean>,
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ColorState> = ColorStateCreator()
        }

        /**
         * The builder starts with this color and states, and the action may change either. toMap
         * snapshots the builder's map, so later edits to the builder do not reach the new
         * ColorState. With the default NO_OP the copy equals this one.
         */
        fun copy(action: (ColorStateBuilder.() -> Unit) = NoOpColorStateAction.NO_OP): ColorState {
            val builder = ColorStateBuilder(color = color)
            builder.states.putAll(states)
            action(builder)

            return ColorState(
                color = builder.color,
                states = builder.states.toMap()
            )
        }

        fun buildUpon(): ColorStateBuilder {

            return ColorStateBuilder(color = color).apply {

                this.states.putAll(this@ColorState.states)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != ColorState::class.java) return false

            other as ColorState

            // Map equality ignores entry order, so {PRESSED=true, ENABLED=true} equals the same
            // pairs inserted in reverse. hashCode follows the same rule.
            if (this.color != other.color) return false

            return this.states == other.states
        }

        override fun hashCode(): Int {
            return 31 * color + states.hashCode()
        }

        override fun toString(): String {
            return "ColorState(color=$color, states=$states)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(color)
                writeInt(states.size)
                // Entries are written in map iteration order, each as its name string and a 1 or 0
                // flag. ColorStateCreator expects exactly this layout.
                states.entries.forEach { entry ->
                    writeString(entry.key.name)
                    writeInt(if (entry.value) 1 else 0)
                }
            }
        }
    }

    fun buildUpon(): ColorStateListBuilder {

        return ColorStateListBuilder().apply {
            this.colorStates.addAll(stateList)
        }
    }

    /**
     * Unlike buildUpon, the result is built right away. After the action runs,
     * CrashReporter.ensure checks that at least one entry remains. The builder's list itself
     * becomes stateList.
     */
    fun copy(action: (ColorStateListBuilder.() -> Unit) = NoOpColorStateListAction.NO_OP): ColorStateListCompat {

        val builder = ColorStateListBuilder()
        builder.colorStates.addAll(stateList)

        action(builder)
        val colorStates = builder.colorStates
        CrashReporter.ensure("Color states can not be empty", colorStates.isNotEmpty())

        return ColorStateListCompat(
            stateList = colorStates,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ColorStateListCompat::class.java) return false

        other as ColorStateListCompat

        return this.stateList == other.stateList
    }

    override fun hashCode(): Int {
        return stateList.hashCode()
    }

    override fun toString(): String {
        return "ColorStateList(stateList=$stateList)"
    }

    /**
     * colors[i] pairs with stateSets[i]. Each map entry becomes toAttr(value), so {PRESSED=true,
     * ENABLED=false} becomes a two-element set. An entry with an empty map yields an empty set,
     * which a ColorStateList matches for any state, hiding every entry after it.
     */
    fun toColorStateList(): ColorStateList {

        val colors = stateList.map { it.color }.toIntArray()
        val stateSets = stateList.map { colorState ->
            colorState.states.map { entry ->
                entry.key.toAttr(entry.value)
            }.toIntArray()
        }.toTypedArray()

        return ColorStateList(stateSets, colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count comes first so ColorStateListCreator knows how many ColorState records to
            // read.
            writeInt(stateList.size)
            stateList.forEach { item ->

                item.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ColorStateListCompat> = ColorStateListCreator()
    }
}
