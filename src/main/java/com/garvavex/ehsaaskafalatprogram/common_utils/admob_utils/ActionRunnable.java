/*
 * Adapts a Kotlin no-argument function to Runnable so it can be posted to an Android Handler.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import checks.Checks;

import kotlin.jvm.functions.Function0;

// Runs the wrapped action
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Both branches are the same: every kind null-checks the action, then invokes it and
        // discards its result.
        switch (kind) {
            case 0:
                Checks.checkParameterNotNull(action, "$tmp0");
                action.invoke();
                return;
            default:
                Checks.checkParameterNotNull(action, "$tmp0");
                action.invoke();
                return;
        }
    }
}
