// Stand-in for the minified Kotlin collections class C (EmptyList's holder): d is the empty list.
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class C_2 {
    private C_2() {}

    public static final List<Object> d = Collections.emptyList();
}
