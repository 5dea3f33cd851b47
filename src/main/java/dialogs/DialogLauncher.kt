package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.dialog.DialogButtonListener
import app.dialog.DialogCallbacks
import app.dialog.DialogShowCallback
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import com.google.android.material.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import holders.DialogHolder
import images.ViewUtils

/**
 * Opens activities and shows the model dialog and snack bars for the screens, the web page's bridge
 * and the remote dialogs.
 */
object DialogLauncher {

    /** Opens the activity named by its full class name; an unknown name only logs. */
    @JvmStatic
    fun openActivity(activity: Activity, activityPackageName: String) {
        // Every exception is caught and printed, not only an unknown class, so callers never see a
        // failure.
        try {
            activity.startActivity(Intent().setClassName(activity, activityPackageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun launchActivity(activity: Activity, cls: Class<*>, finish: Boolean, flags: Array<Int>, extras: (Intent) -> Unit) {
        val intent = Intent(activity, cls)
        flags.forEach { intent.addFlags(it) }
        extras(intent)
        activity.startActivity(intent)
        if (finish) activity.finish()
    }

    @JvmStatic
    fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Builds the model's dialog. A button whose action is NONE runs its callback; any other action
     * runs as a common action. With an image the dialog shows once the image has loaded or failed.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(
        activity: Activity,
        dialogModel: DialogModel,
        positiveButtonAction: (DialogInterface) -> Any? = DialogCallbacks.DIALOG_DISMISS_ONE,
        negativeButtonAction: (DialogInterface) -> Any? = DialogCallbacks.DIALOG_DISMISS_TWO,
        neutralButtonAction: (DialogInterface) -> Any? = DialogCallbacks.DIALOG_DISMISS_THREE,
    ) {
        // Theme 0 makes the builder use the activity's default alert dialog theme.
        val theme = if (dialogModel.centeredStyle) R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered else 0
        val builder = MaterialAlertDialogBuilder(activity, theme)
            .setCancelable(dialogModel.cancellable)
            .setTitle(dialogModel.title)
            .setMessage(dialogModel.message)
        // A button whose title is null is left out of the dialog.
        dialogModel.positiveButtonTitle?.let {
            builder.setPositiveButton(it, DialogButtonListener(dialogModel, positiveButtonAction, activity, 0))
        }
        dialogModel.negativeButtonTitle?.let {
            builder.setNegativeButton(it, DialogButtonListener(dialogModel, negativeButtonAction, activity, 1))
        }
        dialogModel.neutralButtonTitle?.let {
            builder.setNeutralButton(it, DialogButtonListener(dialogModel, neutralButtonAction, activity, 2))
        }
        // Built from the builder's context so it takes the dialog's theme, and attached only when
        // there is an image.
        val image = ImageView(builder.context).apply { adjustViewBounds = true }
        if (dialogModel.image != null) builder.setView(image)
        val holder = DialogHolder(builder.create(), image)
        // Without an image the dialog is shown at once, and only if the model asks for it.
        if (dialogModel.image == null) {
            if (dialogModel.show) holder.dialog.show()
            return
        }
        // Both outcomes hand over the holder, so the dialog can still show when the image fails to
        // load.
        ViewUtils.loadImage(
            activity, dialogModel.image,
            { error -> DialogShowCallback(dialogModel, holder).invoke(error) },
            { bitmap -> DialogShowCallback(holder, dialogModel).invoke(BitmapDrawable(activity.resources, bitmap)) }
        )
    }
}
