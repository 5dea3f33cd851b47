package holders;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

/**
 * A built dialog and the view that shows its image; the image is set before the dialog is shown.
 */
public final class DialogHolder {
    private final AlertDialog dialog;
    private final ImageView image;

    public DialogHolder(AlertDialog dialog, ImageView image) {
        this.dialog = dialog;
        this.image = image;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Sets the image shown in the dialog; per the class rule this is done before the dialog from
     * getDialog() is shown.
     */
    public void setImage(BitmapDrawable drawable) {
        image.setImageDrawable(drawable);
    }
}
