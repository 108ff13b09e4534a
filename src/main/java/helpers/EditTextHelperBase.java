/*
 * Sits between an EditText and its input plumbing. wrapKeyListener returns a KeyListener that
 * forwards each of the five calls to the given one. wrapInputConnection puts an
 * InputConnectionWrapper around the given connection. The enabled flag starts true and changes
 * through setEnabled.
 */
package helpers;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Wraps an EditText's key listener and input connection; enabled until turned off.
 */
public class EditTextHelperBase {
    private final EditText editText;
    public boolean enabled = true;

    public EditTextHelperBase(EditText editText) {
        this.editText = editText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A KeyListener that passes every call to the given one; null stays null.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        // Returning null instead of a wrapper keeps a missing listener missing, rather than making
        // a wrapper that would throw on its first call.
        if (listener == null) {
            return null;
        }
        // The anonymous class captures listener, which is effectively final, and returns each of
        // its results unchanged.
        return new KeyListener() {
            @Override
            public int getInputType() {
                return listener.getInputType();
            }

            @Override
            public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
                return listener.onKeyDown(view, text, keyCode, event);
            }

            @Override
            public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
                return listener.onKeyUp(view, text, keyCode, event);
            }

            @Override
            public boolean onKeyOther(View view, Editable text, KeyEvent event) {
                return listener.onKeyOther(view, text, event);
            }

            @Override
            public void clearMetaKeyState(View view, Editable content, int states) {
                listener.clearMetaKeyState(view, content, states);
            }
        };
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        // The second argument, false, makes the wrapper non-mutable, so setTarget may not replace
        // its target later.
        return new InputConnectionWrapper(connection, false);
    }
}
