/*
 * Provides four zero-argument factories, shared as static instances and told apart by $_id. Each
 * invoke builds a new object, so wrapping one in a lazy is what makes a single cached value.
 */
package app.util2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSupplier extends Lambda implements Function0 {
    public static final DefaultValueSupplier epochDate;
    public static final DefaultValueSupplier dateFormat;
    public static final DefaultValueSupplier emptyFile;
    public static final DefaultValueSupplier emptyUuid;
    public final int $_id;

    static {
        epochDate = new DefaultValueSupplier(0, 0);
        dateFormat = new DefaultValueSupplier(0, 1);
        emptyFile = new DefaultValueSupplier(0, 2);
        emptyUuid = new DefaultValueSupplier(0, 3);
    }

    public DefaultValueSupplier(int arity, int id) {
        super(arity);
        this.$_id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.$_id) {
            case 0: {
                return new Date(0L);
            }
            case 1: {
                // The formatter takes the default locale at the moment of the call. It renders a
                // month abbreviation, day, year, and a 12-hour time with an AM/PM marker.
                return new SimpleDateFormat("MMM dd, yyyy, hh:mm aa", Locale.getDefault());
            }
            case 2: {
                return new File("");
            }
        }
        // Ids 3 and above, and negative ids, fall through to this fixed UUID.
        return UUID.fromString("00000000-0000-0000-0000-000000000000");
    }
}
