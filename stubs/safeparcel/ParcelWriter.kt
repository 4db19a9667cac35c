// Stand-in for the Play services SafeParcel writer (not served here): writes the format that
// safeparcel.ParcelReader reads. An object is a header int with id 0x4F45 and its byte size, then
// fields, each a header int whose low 16 bits are the field id and high 16 bits the size (0xFFFF:
// the size follows as an int; 0: a null value).
package safeparcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    private const val OBJECT_HEADER = 20293

    /** Starts an object; returns the position to hand to [finishObject]. */
    @JvmStatic
    fun beginObject(p: Parcel): Int = beginSized(p, OBJECT_HEADER)

    @JvmStatic
    fun finishObject(p: Parcel, start: Int) = finishSized(p, start)

    @JvmStatic
    fun writeInt(p: Parcel, id: Int, value: Int) {
        p.writeInt((4 shl 16) or id)
        p.writeInt(value)
    }

    @JvmStatic
    fun writeLong(p: Parcel, id: Int, value: Long) {
        p.writeInt((8 shl 16) or id)
        p.writeLong(value)
    }

    /** Writes [value], or a null field when it is null. */
    @JvmStatic
    fun writeString(p: Parcel, id: Int, value: String?) {
        if (value == null) return writeNull(p, id)
        val start = beginSized(p, id)
        p.writeString(value)
        finishSized(p, start)
    }

    /** Writes [value] through its own writeToParcel, or a null field when it is null. */
    @JvmStatic
    fun writeParcelable(p: Parcel, id: Int, value: Parcelable?, flags: Int) {
        if (value == null) return writeNull(p, id)
        val start = beginSized(p, id)
        value.writeToParcel(p, flags)
        finishSized(p, start)
    }

    /** Writes [list] as a typed list, or a null field when it is null. */
    @JvmStatic
    fun <T : Parcelable> writeTypedList(p: Parcel, id: Int, list: List<T>?) {
        if (list == null) return writeNull(p, id)
        val start = beginSized(p, id)
        p.writeTypedList(list)
        finishSized(p, start)
    }

    private fun writeNull(p: Parcel, id: Int) {
        p.writeInt(id)
    }

    private fun beginSized(p: Parcel, id: Int): Int {
        p.writeInt(-0x10000 or id)
        p.writeInt(0)
        return p.dataPosition()
    }

    private fun finishSized(p: Parcel, start: Int) {
        val end = p.dataPosition()
        p.setDataPosition(start - 4)
        p.writeInt(end - start)
        p.setDataPosition(end)
    }

    // Names the app's parcel creator (parcel.creators3) writes the same format by.

    /** Opens a sized block under [id] (an object: 20293); returns the position for [finishObjectHeader]. */
    @JvmStatic
    fun beginObjectHeader(p: Parcel, id: Int): Int = beginSized(p, id)

    @JvmStatic
    fun finishObjectHeader(p: Parcel, start: Int) = finishSized(p, start)

    /** Writes the header of field [id] whose value of [size] bytes the caller writes next. */
    @JvmStatic
    fun writeHeader(p: Parcel, id: Int, size: Int) {
        if (size >= 0xFFFF) {
            p.writeInt(-0x10000 or id)
            p.writeInt(size)
        } else {
            p.writeInt((size shl 16) or id)
        }
    }

    @JvmStatic
    fun writeBoolean(p: Parcel, id: Int, value: Boolean) = writeInt(p, id, if (value) 1 else 0)

    @JvmStatic
    fun writeBundle(p: Parcel, id: Int, value: Bundle?) = writeSized(p, id, value) { p.writeBundle(it) }

    @JvmStatic
    fun writeByteArray(p: Parcel, id: Int, value: ByteArray?) = writeSized(p, id, value) { p.writeByteArray(it) }

    @JvmStatic
    fun writeStringList(p: Parcel, id: Int, value: List<String>?) = writeSized(p, id, value) { p.writeStringList(it) }

    @JvmStatic
    fun writeList(p: Parcel, id: Int, value: List<*>?) = writeSized(p, id, value) { p.writeList(it) }

    private inline fun <T> writeSized(p: Parcel, id: Int, value: T?, write: (T) -> Unit) {
        if (value == null) return writeNull(p, id)
        val start = beginSized(p, id)
        write(value)
        finishSized(p, start)
    }
}
