/*
 * Builds a table that turns a LogPriority ordinal into a fixed case number, UNKNOWN 1 through
 * ERROR 6, so switch code keeps its numbers if the order of the enum changes.
 */
package logpriority;

import com.galdafen.droid.common.extension.log.LogPriority;

/**
 * Switch-case indices for {@link LogPriority}, looked up by ordinal.
 */
public abstract class LogPriorityMapping {
    public static final int[] $SwitchMap$com$galdafen$droid$common$extension$log$LogPriority;

    static {
        // Sized from the enum when the class loads; any constant not set below keeps 0, which
        // matches no case.
        int[] is = new int[LogPriority.values().length];
        try {
            // A NoSuchFieldError here means the constant is absent at run time, and that entry is
            // skipped.
            is[LogPriority.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.VERBOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.WARNING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogPriority.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galdafen$droid$common$extension$log$LogPriority = is;
    }
}
