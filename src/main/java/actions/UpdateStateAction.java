/*
 * Receives each value of the home screen's update state. Only values that are an
 * AppUpdateDialogModel reach the dialog helper, and every other value, null included, is ignored.
 */
package actions;

import app.dialog.AppUpdateDialogUtils;

import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel;
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Acts on each update state of the home screen: an update model opens the update dialog.
 */
public final class UpdateStateAction extends Lambda implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public UpdateStateAction(MainActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        if (state instanceof AppUpdateDialogModel) {
            AppUpdateDialogUtils.showUpdateDialogIfNeeded((AppUpdateDialogModel) state, this.activity);
        }
        // The Function1 contract needs a result even when no dialog was shown, so Unit is returned
        // in every case.
        return Unit.INSTANCE;
    }
}
