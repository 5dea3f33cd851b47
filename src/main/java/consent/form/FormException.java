package consent.form;

import android.util.Log;

import java.io.IOException;

import errors.FormError;

/** Exception that is thrown when an error occurs in form. */
public final class FormException extends Exception {
    public final int code;

    // Logs this exception and converts it to a form error.
    public final FormError log() {
        if (getCause() == null) {
            Log.w("UserMessagingPlatform", getMessage());
        } else {
            Log.w("UserMessagingPlatform", getMessage(), getCause());
        }
        return new FormError(getMessage(), code);
    }

    public FormException(int code, String message, IOException cause) {
        super(message, cause);
        this.code = code;
    }

    public FormException(String message, int code) {
        super(message);
        this.code = code;
    }
}
