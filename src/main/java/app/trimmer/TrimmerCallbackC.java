/*
 * Marker interface with no methods; SlidingWindowUpdater implements it.
 */
package app.trimmer;

public interface TrimmerCallbackC
{
}
