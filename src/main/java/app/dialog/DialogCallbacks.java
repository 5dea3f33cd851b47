/*
 * Implements a Kotlin single-argument function whose behaviour depends on the index each shared
 * instance was built with. Index 0 treats the argument as a cancellation message and logs it under
 * the AppUpdateDialogUtils tag. Indices 1 to 3 cast it to BottomSheetDialog, and 4 to 9 cast it to
 * DialogInterface and pass it to onDialogDismissed. Index 10 and any higher index log it as a
 * cancellation under the FlexibleDynamicDialogs tag. Apart from the logging, each path only runs
 * Checks.checkParam on its argument, and every call returns Unit.INSTANCE.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;
import android.util.Log;

import kotlin.jvm.internal.Lambda;

import checks.Checks;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

public final class DialogCallbacks extends Lambda<Unit> implements Function1<Object, Unit> {

    /**
     * Index 0 is given to DataObserver.observe as its cancellation callback, so it receives a
     * String.
     */
    public static final DialogCallbacks CANCELLED_UPDATE = new DialogCallbacks(0);

    /**
     * Indices 1 to 3 expect a BottomSheetDialog and only null-check it; they do nothing else.
     */
    public static final DialogCallbacks BOTTOM_SHEET_ONE = new DialogCallbacks(1);
    public static final DialogCallbacks BOTTOM_SHEET_TWO = new DialogCallbacks(2);
    public static final DialogCallbacks BOTTOM_SHEET_THREE = new DialogCallbacks(3);

    /**
     * Indices 4 to 9 receive a DialogInterface; AppUpdateDialogUtils passes DIALOG_DISMISS_ONE to
     * DialogLauncher.
     */
    public static final DialogCallbacks DIALOG_DISMISS_ONE = new DialogCallbacks(4);
    public static final DialogCallbacks DIALOG_DISMISS_TWO = new DialogCallbacks(5);
    public static final DialogCallbacks DIALOG_DISMISS_THREE = new DialogCallbacks(6);
    public static final DialogCallbacks DIALOG_DISMISS_FOUR = new DialogCallbacks(7);
    public static final DialogCallbacks DIALOG_DISMISS_FIVE = new DialogCallbacks(8);
    public static final DialogCallbacks DIALOG_DISMISS_SIX = new DialogCallbacks(9);

    /**
     * Index 10 falls to the default branches, so it expects a String and logs it under the
     * FlexibleDynamicDialogs tag.
     */
    public static final DialogCallbacks DIALOG_CANCEL_FLEX = new DialogCallbacks(10);

    public final int index;

    public DialogCallbacks(int index) {
        // The argument 1 is the arity that the Kotlin Lambda base records for a one-parameter
        // function.
        super(1);
        this.index = index;
    }

    /**
     * Every index other than 0 takes the default branch and uses the FlexibleDynamicDialogs tag.
     */
    public final void onCancelled(String message) {
        switch (this.index) {

            case 0: {
                Checks.checkParam(message, "it");

                Log.d("AppUpdateDialogUtils", "onCancelled: ".concat(message));
                break;
            }

            default:

                Checks.checkParam(message, "it");

                Log.d("FlexibleDynamicDialogs", "onCancelled: ".concat(message));
                break;

        }
    }

    /**
     * Every branch runs the same check; index 9 and any index outside 4 to 8 reach the default.
     */
    public final void onDialogDismissed(DialogInterface dialog) {
        switch (this.index) {

            case 6: {
                Checks.checkParam(dialog, "it");
                break;
            }

            case 7: {
                Checks.checkParam(dialog, "it");
                break;
            }

            case 8: {
                Checks.checkParam(dialog, "it");
                break;
            }

            case 5: {
                Checks.checkParam(dialog, "it");
                break;
            }

            case 4: {
                Checks.checkParam(dialog, "it");
                break;
            }

            default:

                Checks.checkParam(dialog, "it");
                break;

        }
    }

    @Override
    public final Unit invoke(Object param) {

        // The argument is cast per index, so passing the wrong type for an instance throws
        // ClassCastException. For example, a String passed to DIALOG_DISMISS_ONE fails the
        // DialogInterface cast.
        switch (this.index) {

            case 0: {
                onCancelled((String) param);
                break;
            }

            case 1: {

                BottomSheetDialog dialog = (BottomSheetDialog) param;

                // This inner switch sees the same index as the outer one, and each of its branches
                // runs the same check.
                switch (this.index) {

                    case 2: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    case 1: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    default:

                        Checks.checkParam(dialog, "it");
                        break;

                }
                break;
            }

            case 2: {

                BottomSheetDialog dialog = (BottomSheetDialog) param;

                switch (this.index) {

                    case 2: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    case 1: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    default:

                        Checks.checkParam(dialog, "it");
                        break;

                }
                break;
            }

            case 3: {

                BottomSheetDialog dialog = (BottomSheetDialog) param;

                switch (this.index) {

                    case 2: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    case 1: {
                        Checks.checkParam(dialog, "it");
                        break;
                    }

                    default:

                        Checks.checkParam(dialog, "it");
                        break;

                }
                break;
            }

            case 4: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            case 5: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            case 6: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            case 7: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            case 8: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            case 9: {
                onDialogDismissed((DialogInterface) param);
                break;
            }

            // Index 10 and above, as well as negative indices, land here and must receive a
            // String.
            default:
                onCancelled((String) param);
                break;

        }

        return Unit.INSTANCE;
    }

}
