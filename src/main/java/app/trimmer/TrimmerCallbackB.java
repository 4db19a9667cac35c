/*
 * Marker interface with no methods; TrimmerViewHolderD implements it.
 */
package app.trimmer;

public interface TrimmerCallbackB
{
}
