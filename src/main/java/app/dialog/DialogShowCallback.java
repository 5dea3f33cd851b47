/*
 * Receives either a BitmapDrawable or an Exception and then shows the held dialog, with the
 * expected type picked by which constructor built the instance. The (holder, model) form sets the
 * drawable on the holder before showing. The (model, holder) form shows the dialog without an
 * image. In both forms the dialog is shown only when the model's show flag is true.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.internal.Lambda;

import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel;

import kotlin.Unit;

import holders.DialogHolder;

import checks.Checks;

public final class DialogShowCallback extends Lambda<Unit> implements Function1<Object, Unit> {

    public final DialogHolder holder;
    public final DialogModel model;
    public final int index;

    /**
     * Parameter order alone picks the mode: putting the model first gives index 0, which expects
     * an Exception.
     */
    public DialogShowCallback(DialogModel model, DialogHolder holder) {
        super(1);
        this.index = 0;
        this.model = model;
        this.holder = holder;
    }

    /**
     * Putting the holder first gives index 1, the drawable path handled by the default branch.
     */
    public DialogShowCallback(DialogHolder holder, DialogModel model) {
        super(1);
        this.index = 1;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final Unit invoke(Object param) {

        DialogModel model = this.model;
        DialogHolder holder = this.holder;

        switch (this.index) {

            default: {

                BitmapDrawable drawable = (BitmapDrawable) param;

                Checks.checkParam(drawable, "bitmapDrawable");

                // The image is set before show, so the dialog appears with it already in place.
                holder.setImage(drawable);

                if (model.getShow()) {
                    holder.getDialog().show();
                }


                break;
            }

            case 0: {

                Exception error = (Exception) param;

                if (model.getShow()) {
                    holder.getDialog().show();
                }

                break;
            }

        }

        return Unit.INSTANCE;
    }

}
