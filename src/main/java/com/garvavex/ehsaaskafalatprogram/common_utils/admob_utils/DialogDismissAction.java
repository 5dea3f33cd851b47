/*
 * Runs an action and dismisses a dialog, in an order set by mode. Modes 0 and 1 run the action
 * first and dismiss afterwards. Mode 2, set by the two-argument constructor, dismisses first.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DialogDismissAction extends Lambda implements Function0 {
    // 0 and 1: run the action then dismiss, otherwise dismiss then run the action
    public final int mode;
    public final Function0 action;
    public final Dialog dialog;

    /**
     * Any mode other than 0 or 1 behaves like mode 2.
     */
    public DialogDismissAction(Function0 action, Dialog dialog, int mode) {
        super(0);
        this.mode = mode;
        this.action = action;
        this.dialog = dialog;
    }

    public DialogDismissAction(Dialog dialog, Function0 action) {
        super(0);
        this.mode = 2;
        this.dialog = dialog;
        this.action = action;
    }

    public final void run() {
        switch (mode) {
            case 0:
                // If the action throws, dismiss is never reached, so the dialog stays open in
                // modes 0 and 1.
                action.invoke();
                dialog.dismiss();
                return;
            case 1:
                action.invoke();
                dialog.dismiss();
                return;
            default:
                // Dismissing first closes the dialog even if the action then throws.
                dialog.dismiss();
                action.invoke();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0:
                run();
                return result;
            case 1:
                run();
                return result;
            default:
                run();
                return result;
        }
    }
}
