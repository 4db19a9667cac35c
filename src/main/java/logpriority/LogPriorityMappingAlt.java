/*
 * The same kind of ordinal-to-case table as LogPriorityMapping but numbered differently, VERBOSE 1
 * through ERROR 5 and UNKNOWN 6, so each switch must be paired with its own table.
 */
package logpriority;

import com.galdafen.droid.common.extension.log.LogPriority;

/**
 * Switch-case indices for {@link LogPriority}, looked up by ordinal.
 */
public abstract class LogPriorityMappingAlt {
    public static final int[] $SwitchMap$com$galdafen$droid$common$extension$log$LogPriority;

    static {
        // Entries left unset stay 0, and the NoSuchFieldError of a missing constant is caught and
        // skipped.
        int[] is = new int[LogPriority.values().length];
        try {
            is[LogPriority.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galdafen$droid$common$extension$log$LogPriority = is;
    }
}
