package parcel.creators3

/** A stored consent answer for one kind of data use. */
enum class ConsentValue(val code: Char) {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1'),
}
