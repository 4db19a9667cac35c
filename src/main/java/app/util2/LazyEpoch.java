/*
 * Holds a lazily built Date at the Unix epoch; getEpochDate creates it on the first call and
 * returns that same instance afterwards.
 */
package app.util2;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyEpoch {
    public static final Lazy epochDateLazy;

    static {
        LazyKt.lazy(DefaultValueSupplier.dateFormat);
        epochDateLazy = LazyKt.lazy(DefaultValueSupplier.epochDate);
    }

    public static final Date getEpochDate() {
        return (Date)epochDateLazy.getValue();
    }
}
