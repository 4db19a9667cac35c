package runtime;

/**
 * Mutable boolean shared between a worker thread and a task it posts; built from 0 (false) or
 * any other int (true).
 */
public final class BooleanHolder {
    public boolean value;

    public BooleanHolder(int initial) {
        this.value = initial != 0;
    }
}
