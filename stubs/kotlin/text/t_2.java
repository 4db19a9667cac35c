// Stand-in for the minified Kotlin text helper t (StringsKt): startsWith with a case flag.
package kotlin.text;

public final class t_2 {
    private t_2() {}

    public static boolean m(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
