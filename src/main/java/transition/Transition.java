/*
 * Single-method contract that the factories return and that callers start with run.
 */
package transition;

public interface Transition
{
    public abstract void run();
}
