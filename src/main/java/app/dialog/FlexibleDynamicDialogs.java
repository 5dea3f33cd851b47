package app.dialog;

import android.app.Activity;

import admob.UpdateLinkAction;

import app.data.result.DataObserver;

import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.FlexibleDynamicDialogModel;

public final class FlexibleDynamicDialogs {

    /**
     * Watches the remote node named key and shows its dialog, as a default dialog or a bottom
     * sheet; a show-once dialog shows only the first time. A missing node only logs.
     */
    public static final void setFlexibleDynamicDialog(Activity activity, String key) {
        // key is used twice, as the watched path and inside the action; only the action gets the
        // activity, which it uses to show the dialog.
        DataObserver.observe(key, FlexibleDynamicDialogModel.class, new UpdateLinkAction(key, 3, activity), DialogCallbacks.DIALOG_CANCEL_FLEX);
    }
}
