// Stand-in for the Play services SafeParcel reader (minified name safeparcel.ParcelReader; not served
// here). An object is a header int with id 0x4F45 and its byte size, then fields, each a header int
// whose low 16 bits are the field id and high 16 bits the size (0xFFFF: the size follows as an int).
package safeparcel

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

object ParcelReader {

    /** Thrown when a SafeParcel block or one of its fields does not match its declared size. */
    class ParseException(message: String, parcel: Parcel) :
        RuntimeException("$message Parcel: pos=${parcel.dataPosition()} size=${parcel.dataSize()}")

    private const val OBJECT_HEADER = 20293

    @JvmStatic
    fun readSize(p: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else p.readInt()

    /** Reads the object header and returns the absolute position where the object ends. */
    @JvmStatic
    fun readObjectEnd(p: Parcel): Int {
        val header = p.readInt()
        val size = readSize(p, header)
        val start = p.dataPosition()
        if (header and 0xFFFF != OBJECT_HEADER) {
            throw ParseException("Expected object header. Got 0x${Integer.toHexString(header)}", p)
        }
        val end = start + size
        if (end < start || end > p.dataSize()) throw ParseException("Size read is invalid start=$start end=$end", p)
        return end
    }

    @JvmStatic
    fun checkObjectEnd(p: Parcel, end: Int) {
        if (p.dataPosition() != end) throw ParseException("Overread allowed size end=$end", p)
    }

    @JvmStatic
    fun checkFieldSize(p: Parcel, header: Int, expected: Int) {
        val size = readSize(p, header)
        if (size != expected) {
            throw ParseException("Expected size $expected got $size (0x${Integer.toHexString(size)})", p)
        }
    }

    @JvmStatic
    fun skipField(p: Parcel, header: Int) {
        p.setDataPosition(p.dataPosition() + readSize(p, header))
    }

    @JvmStatic
    fun readBoolean(p: Parcel, header: Int): Boolean {
        checkFieldSize(p, header, 4)
        return p.readInt() != 0
    }

    @JvmStatic
    fun readInt(p: Parcel, header: Int): Int {
        checkFieldSize(p, header, 4)
        return p.readInt()
    }

    @JvmStatic
    fun readLong(p: Parcel, header: Int): Long {
        checkFieldSize(p, header, 8)
        return p.readLong()
    }

    /** A size of 0 stands for null; otherwise the value is read and the position set past its field. */
    private inline fun <T> readSized(p: Parcel, header: Int, read: () -> T): T? {
        val size = readSize(p, header)
        val start = p.dataPosition()
        if (size == 0) return null
        val value = read()
        p.setDataPosition(start + size)
        return value
    }

    @JvmStatic
    fun readString(p: Parcel, header: Int): String? = readSized(p, header) { p.readString() }

    @JvmStatic
    fun readBinder(p: Parcel, header: Int): IBinder? = readSized(p, header) { p.readStrongBinder() }

    @JvmStatic
    fun <T> readParcelable(p: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        readSized(p, header) { creator.createFromParcel(p) }
    // Names the app's parcel creators (parcel.creators, parcel.creators3) read the same format by.

    /** Same as [readObjectEnd]. */
    @JvmStatic
    fun readHeader(p: Parcel): Int = readObjectEnd(p)

    /** Same as [checkObjectEnd]. */
    @JvmStatic
    fun ensureAtEnd(p: Parcel, end: Int) = checkObjectEnd(p, end)

    /** Same as [checkObjectEnd]. */
    @JvmStatic
    fun validateObjectHeader(p: Parcel, end: Int) = checkObjectEnd(p, end)

    /** Same as [skipField]. */
    @JvmStatic
    fun skipUnknownField(p: Parcel, header: Int) = skipField(p, header)

    /** Checks a field [size] already read against the [expected] byte count. */
    @JvmStatic
    fun ensureFieldSize(p: Parcel, size: Int, expected: Int) {
        if (size != expected) {
            throw ParseException("Expected size $expected got $size (0x${Integer.toHexString(size)})", p)
        }
    }

    @JvmStatic
    fun readIntField(p: Parcel, header: Int): Int = readInt(p, header)

    @JvmStatic
    fun readLongField(p: Parcel, header: Int): Long = readLong(p, header)

    @JvmStatic
    fun readStringField(p: Parcel, header: Int): String? = readString(p, header)

    @JvmStatic
    fun <T> readParcelableField(p: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        readParcelable(p, header, creator)

    @JvmStatic
    fun createByteArray(p: Parcel, header: Int): ByteArray? = readSized(p, header) { p.createByteArray() }

    @JvmStatic
    fun readBundle(p: Parcel, header: Int): Bundle? =
        readSized(p, header) { p.readBundle(ParcelReader::class.java.classLoader) }

    @JvmStatic
    fun readStringList(p: Parcel, header: Int): ArrayList<String>? = readSized(p, header) { p.createStringArrayList() }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun readArrayList(p: Parcel, header: Int): ArrayList<Any?>? =
        readSized(p, header) { p.readArrayList(ParcelReader::class.java.classLoader) }

    @JvmStatic
    fun <T> createTypedArrayList(p: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        readSized(p, header) { p.createTypedArrayList(creator) }

    @JvmStatic
    fun <T> readTypedListField(p: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        createTypedArrayList(p, header, creator)
}
