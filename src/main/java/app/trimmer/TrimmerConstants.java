/*
 * Holds a shared zero-length int array; the class is abstract and has no other members.
 */
package app.trimmer;

public abstract class TrimmerConstants
{
    public static final int[] EMPTY = {};
}
