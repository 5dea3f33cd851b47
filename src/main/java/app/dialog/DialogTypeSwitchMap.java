/*
 * Builds a static table mapping each FlexibleDynamicDialogType ordinal to a case number: DEFAULT
 * maps to 1, BOTTOM_SHEET to 2, and any other constant stays 0.
 */
package app.dialog;

import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.FlexibleDynamicDialogType;

public abstract class DialogTypeSwitchMap {

    public static final int[] $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$dialog_utils$FlexibleDynamicDialogType;

    static {
        int[] ordinals = new int[FlexibleDynamicDialogType.values().length];
        try {
            // A NoSuchFieldError from a constant absent at run time is swallowed, leaving that
            // slot at 0 instead of failing class initialisation.
            ordinals[FlexibleDynamicDialogType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlexibleDynamicDialogType.BOTTOM_SHEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$dialog_utils$FlexibleDynamicDialogType = ordinals;
    }

}
