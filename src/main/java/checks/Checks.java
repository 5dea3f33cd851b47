package checks;

import android.app.Activity;
import android.content.Context;

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel;

import common.CommonActionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks the Java code calls, each passing through to Kotlin's own, and the entry that runs
 * a button's common action.
 */
public final class Checks {

    /**
     * Throws NullPointerException when value is null.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Same as checkParameterNotNull: a null throws NullPointerException naming the parameter.
     */
    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Null-aware: two nulls are equal, and equals is never called on a null.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Runs the model's action in the activity; a button without an action model does nothing.
     */
    public static void handleAction(Context context, CommonActionsModel model) {
        if (model != null) {
            // context must be an Activity, or the cast throws ClassCastException.
            CommonActionsKt.performCommonAction((Activity) context, model);
        }
    }
}
