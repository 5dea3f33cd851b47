/*
 * Turns a remotely observed update descriptor into a two-button update prompt.
 * setCustomAppUpdateDialog subscribes to the "update_dialog" key through DataObserver and passes
 * each delivered model to showUpdateDialogIfNeeded. That method compares the installed version
 * code with the model's ignore list, then either launches the dialog through DialogLauncher or
 * only logs. Cancellation messages from the subscription go to DialogCallbacks.CANCELLED_UPDATE,
 * which logs them.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.data.result.DataObserver;

import dialogs.DialogLauncher;

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions;
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel;

import java.util.Iterator;

import admob.UpdateLinkAction;

import kotlin.Unit;

public final class AppUpdateDialogUtils {

    /**
     * Watches the remote "update_dialog" node and shows the update dialog from it; a missing node
     * only logs. The web screen calls this; the home screen hands the model to its update state.
     */
    public static final void setCustomAppUpdateDialog(Context context) {
        // The lambda returns Unit.INSTANCE because DataObserver takes a Kotlin function. A
        // cancellation delivers a String to CANCELLED_UPDATE (index 0).
        DataObserver.observe("update_dialog", AppUpdateDialogModel.class, model -> {
            showUpdateDialogIfNeeded((AppUpdateDialogModel) model, context);
            return Unit.INSTANCE;
        }, DialogCallbacks.CANCELLED_UPDATE);
    }

    public static final void showUpdateDialogIfNeeded(AppUpdateDialogModel model, Context context) {

        // Falls back to version 1 when the installed version cannot be read.
        int appCode;
        try {
            appCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            appCode = 1;
        }

        // Linear search for an ignore-list entry equal to the installed code, skipping null
        // entries. Example: code 42 with the list [40, null, 42] stops on the third element, so no
        // dialog is shown.
        Object versionIgnored = null;
        Iterator iterator = model.getIgnoreVersionsList().iterator();
        while (iterator.hasNext()) {
            Object elem = iterator.next();
            Integer version = (Integer) elem;
            if (version != null && version.intValue() == appCode) {
                versionIgnored = elem;
                break;
            }
        }

        if (versionIgnored == null) {

            // The context is cast to Activity, so callers must pass an Activity or this throws
            // ClassCastException. "Update" opens the model's update link externally and "Later"
            // carries the NONE action. Dismissal is reported to DIALOG_DISMISS_ONE (index 4).
            DialogLauncher.showDialog((Activity) context,
                    new DialogModel(
                            true,
                            true,
                            model.getCancellable(),
                            null,
                            model.getTitle(),
                            model.getMessage(),
                            "Update",
                            new CommonActionsModel(model.getUpdateLink(), null, null, CommonActions.URL_EXTERNAL),
                            "Later",
                            new CommonActionsModel(null, null, null, CommonActions.NONE),
                            null,
                            null),

                    DialogCallbacks.DIALOG_DISMISS_ONE,
                    new UpdateLinkAction(model, 2, context)
            );
        } else {
            // Reached only when the installed code appears in the ignore list.
            Log.d("AppUpdateDialogUtils", "buildAndShowDialog: Version Ignored " + appCode);
        }
    }

}
