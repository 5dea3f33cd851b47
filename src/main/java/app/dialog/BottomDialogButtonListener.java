/*
 * Handles clicks for the buttons of a bottom-sheet dialog, with one class serving all three
 * buttons chosen by index: 0 is positive, 1 is negative and anything else is neutral. Each branch
 * reads the matching dismissible flag and action from the BottomDialogModel and dismisses the
 * sheet first when asked. It then either hands a real action to Checks.handleAction or, when the
 * action is NONE or absent, calls the supplied callback with the sheet. The model, sheet, callback
 * and context are fixed at construction and shared by every click on that button.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions;
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.BottomDialogModel;

import android.app.Dialog;

import checks.Checks;

public final class BottomDialogButtonListener implements View.OnClickListener {

    public final BottomDialogModel model;
    public final BottomSheetDialog dialog;
    public final Function1 action;
    public final Context context;
    /**
     * Selects the button branch; any value other than 0 and 1 behaves as the neutral button.
     */
    public final int index;

    public BottomDialogButtonListener(BottomDialogModel model, BottomSheetDialog dialog, Function1 action, Context context, int index) {

        this.index = index;
        this.model = model;
        this.dialog = dialog;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {

        // Locals copy the fields, and the sheet is widened to Dialog for dismiss and for the
        // callback.
        BottomDialogModel model = this.model;

        Dialog dialog = this.dialog;
        Context context = this.context;
        Function1 action = this.action;

        switch (this.index) {
            case 0: {

                Checks.checkParam(dialog, "$this_apply");
                Checks.checkParam(action, "$positiveButtonAction");
                Checks.checkParam(context, "$context");

                // Dismissal runs before the action, so when the flag is set the handled action or
                // callback sees a sheet that is already dismissed.
                if (model.getPositiveActionDismissible()) {
                    dialog.dismiss();
                }

                CommonActionsModel positiveButtonAction = model.getPositiveButtonAction();

                // The handler runs only for a present action that is not NONE. A null action model
                // or NONE both reach the callback instead.
                if ((positiveButtonAction != null ? positiveButtonAction.getAction() : null) != CommonActions.NONE && model.getPositiveButtonAction() != null) {
                    Checks.handleAction(context, model.getPositiveButtonAction());
                } else {
                    // The callback receives the bottom-sheet dialog, matching the callbacks
                    // typed for it.
                    action.invoke(dialog);
                }

                break;
            }

            // Mirrors the positive branch, using the negative flag and action.
            case 1: {
                Checks.checkParam(dialog, "$this_apply");
                Checks.checkParam(action, "$negativeButtonAction");
                Checks.checkParam(context, "$context");

                if (model.getNegativeActionDismissible()) {
                    dialog.dismiss();
                }

                CommonActionsModel negativeButtonAction = model.getNegativeButtonAction();

                if ((negativeButtonAction != null ? negativeButtonAction.getAction() : null) != CommonActions.NONE && model.getNegativeButtonAction() != null) {
                    Checks.handleAction(context, model.getNegativeButtonAction());
                } else {
                    action.invoke(dialog);
                }

                break;
            }

            // Mirrors the positive branch with the neutral flag and action, and is reached for
            // every index except 0 and 1.
            default: {
                Checks.checkParam(dialog, "$this_apply");
                Checks.checkParam(action, "$neutralButtonAction");
                Checks.checkParam(context, "$context");

                if (model.getNeutralActionDismissible()) {
                    dialog.dismiss();
                }

                CommonActionsModel neutralButtonAction = model.getNeutralButtonAction();

                if ((neutralButtonAction != null ? neutralButtonAction.getAction() : null) != CommonActions.NONE && model.getNeutralButtonAction() != null) {
                    Checks.handleAction(context, model.getNeutralButtonAction());
                } else {
                    action.invoke(dialog);
                }

                break;
            }

        }
    }

}
