package app.core.common.ui.editor.input;

import app.core.common.ui.editor.panel.TextInputPanel;

import com.galdafen.droid.text.CustomEditText;

/**
 * The pre-IME key listener a text field gets from its panel: the field tells {@link #owner} when
 * the Back key is released.
 */
public final class BackKeyListener implements CustomEditText.OnKeyPreImeChangeListener {
    public final TextInputPanel owner;

    public BackKeyListener(TextInputPanel owner) {
        this.owner = owner;
    }
}
