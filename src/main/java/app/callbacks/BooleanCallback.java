/*
 * Callback interface with one method that takes a boolean value.
 */
package app.callbacks;

public interface BooleanCallback {

    void onChanged(boolean value);

}
