/*
 * Handles clicks for the buttons of a standard dialog, with one class serving all three buttons
 * chosen by index: 0 is positive, 1 is negative and anything else is neutral. Unlike the
 * bottom-sheet listener, it never dismisses anything itself and keeps no dialog reference, using
 * the DialogInterface that the click delivers. A NONE action hands that interface to the supplied
 * callback. Any other action goes to Checks.handleAction with the stored context.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.DialogInterface;

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions;
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel;

import checks.Checks;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final DialogModel model;
    public final Context context;
    public final Function1 action;
    /**
     * Fixed per instance; indices other than 0 and 1 act as the neutral button.
     */
    public final int index;

    public DialogButtonListener(DialogModel model, Function1 action, Context context, int index) {
        this.index = index;
        this.model = model;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        DialogModel model = this.model;
        Context context = this.context;
        Function1 action = this.action;

        switch (this.index) {

            case 0: {
                Checks.checkParam(action, "$positiveButtonAction");
                Checks.checkParam(context, "$context");

                CommonActionsModel positiveButtonAction = model.getPositiveButtonAction();

                // Only an explicit NONE reaches the callback; any other value goes to
                // Checks.handleAction.
                if ((positiveButtonAction != null ? positiveButtonAction.getAction() : null) == CommonActions.NONE) {
                    // The click-supplied dialog is checked before it is passed to the callback.
                    Checks.checkNotNull(dialog);
                    action.invoke(dialog);
                } else {
                    Checks.handleAction(context, model.getPositiveButtonAction());
                }

                break;
            }

            // Applies the positive branch's rule to the negative action.
            case 1: {

                Checks.checkParam(action, "$negativeButtonAction");
                Checks.checkParam(context, "$context");

                CommonActionsModel negativeButtonAction = model.getNegativeButtonAction();

                if ((negativeButtonAction != null ? negativeButtonAction.getAction() : null) == CommonActions.NONE) {
                    Checks.checkNotNull(dialog);
                    action.invoke(dialog);
                } else {
                    Checks.handleAction(context, model.getNegativeButtonAction());
                }

                break;
            }

            // Applies the same rule to the neutral action, for every index except 0 and 1.
            default: {

                Checks.checkParam(action, "$neutralButtonAction");
                Checks.checkParam(context, "$context");

                CommonActionsModel neutralButtonAction = model.getNeutralButtonAction();

                if ((neutralButtonAction != null ? neutralButtonAction.getAction() : null) == CommonActions.NONE) {
                    Checks.checkNotNull(dialog);
                    action.invoke(dialog);
                } else {
                    Checks.handleAction(context, model.getNeutralButtonAction());
                }

                break;
            }

        }
    }

}
