/*
 * Marker interface with no methods; TrimmerViewHolderC implements it.
 */
package app.trimmer;

public interface TrimmerCallbackA
{
}
