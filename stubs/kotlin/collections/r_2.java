// Stand-in for the minified Kotlin collections helper r (ArraysKt): whether an array holds a value.
package kotlin.collections;

public final class r_2 {
    private r_2() {}

    public static <T> boolean o(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
