/*
 * Java-callable helpers: two null checks that delegate to Kotlin's Intrinsics, and a bottom-sheet
 * dialog filled from a BottomDialogModel. The dialog is inflated from one layout, and each part is
 * shown or hidden by whether the model has a value for it. Each of the three buttons gets a
 * listener carrying its index (0 positive, 1 negative, 2 neutral) and its own default callback.
 */
package guards;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BottomDialogButtonListener;
import app.dialog.DialogCallbacks;

import com.garvavex.ehsaaskafalatprogram.R;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.BottomDialogModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import images.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks passing through to Kotlin's own, and the bottom-sheet dialog built from a
 * BottomDialogModel.
 */
public final class Guards {

    public static void checkParameter(Object value, String name) {
        // Throws a NullPointerException naming the parameter when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Shows the model's image (resource first, else URL), title, message and the buttons that have
     * a title; a button whose action is missing or NONE runs the no-op callback for its index.
     */
    public static void showBottomSheetDialog(Activity activity, BottomDialogModel model) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        dialog.setContentView(view);
        dialog.setCancelable(model.getCancellable());

        ImageView image = view.findViewById(R.id.dialog_image);
        // The resource id wins: a model with both a resource and a URL shows the resource and
        // never starts a URL load.
        if (model.getImageResource() != null) {
            image.setImageResource(model.getImageResource());
        } else if (model.getImage() != null) {
            ViewUtils.setImage(image, model.getImage());
        } else {
            // With neither image, the view is set to GONE so it takes no space in the sheet.
            image.setVisibility(View.GONE);
        }
        showText(view.findViewById(R.id.dialog_title), model.getTitle());
        showText(view.findViewById(R.id.dialog_message), model.getMessage());

        TextView positive = view.findViewById(R.id.dialog_positive_button);
        showText(positive, model.getPositiveButtonTitle());
        positive.setOnClickListener(new BottomDialogButtonListener(model, dialog, DialogCallbacks.BOTTOM_SHEET_ONE, activity, 0));
        TextView negative = view.findViewById(R.id.dialog_negative_button);
        showText(negative, model.getNegativeButtonTitle());
        negative.setOnClickListener(new BottomDialogButtonListener(model, dialog, DialogCallbacks.BOTTOM_SHEET_TWO, activity, 1));
        TextView neutral = view.findViewById(R.id.dialog_neutral_button);
        showText(neutral, model.getNeutralButtonTitle());
        neutral.setOnClickListener(new BottomDialogButtonListener(model, dialog, DialogCallbacks.BOTTOM_SHEET_THREE, activity, 2));

        // With show false, the dialog is built and its listeners wired but it is not shown, and
        // this method keeps no reference to it.
        if (model.getShow()) {
            dialog.show();
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // A null text hides the view with GONE; any non-null text makes it visible.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
