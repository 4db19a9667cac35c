package app.core.common.ui.editor.panel;

/**
 * A panel holding a text input; it closes when the Back key is released in its field.
 */
public interface TextInputPanel {
    void onBackKeyUp();
}
