/*
 * Packs several unrelated Kotlin single-argument callbacks into one function object. The behaviour
 * is chosen by the integer kind fixed at construction, and receiver and argument hold whatever
 * that kind needs. invoke casts its input by kind and either handles it inline (ad load failure,
 * one-time dynamic dialog, floating button icon) or delegates to handleDialog or handleError,
 * which switch on kind again. So kinds 2 and 5 reach different branches of handleDialog, and kinds
 * 0, 6 and any unlisted kind reach different branches of handleError.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import kotlinx.coroutines.Deferred;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobCustomAd;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.FlexibleDynamicDialogModel;

import kotlin.Unit;

import app.dialog.AppUpdateDialogUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import guards.Guards;

import java.util.Locale;
import java.util.concurrent.CancellationException;

import dialogs.DialogLauncher;

import com.bumptech.glide.AppHelpers;

import androidx.core.util.Consumer;

import views.ViewUtils;

import app.webview.WebViewController;

public final class UpdateLinkAction extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Chooses the branch in invoke, handleDialog and handleError, and so fixes the runtime types
     * that receiver and argument must have.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is checked here; a receiver or argument of the wrong type for kind only fails, with
     * ClassCastException, when the callback runs.
     */
    public UpdateLinkAction(Object receiver, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public final void handleDialog(DialogInterface dialogInterface) {
        switch (this.kind) {

            case 2:
                Guards.checkParameter(dialogInterface, "dialog");
                AppUpdateDialogModel appUpdateDialogModel = (AppUpdateDialogModel) this.receiver;
                // A forced update shows the update dialog again rather than letting it close; an
                // optional update is simply dismissed.
                if (appUpdateDialogModel.getForceUpdate()) {
                    AppUpdateDialogUtils.showUpdateDialogIfNeeded(appUpdateDialogModel, (Context) this.argument);
                } else {
                    dialogInterface.dismiss();
                }
                break;

            // Reached for kind 5: the receiver is a WebViewController and the argument is the URL
            // string to open.
            default:
                Guards.checkParameter(dialogInterface, "it");
                ((WebViewController) this.receiver).webView.loadUrl((String) this.argument);
                break;
        }
    }

    public final void handleError(Throwable th) {
        switch (this.kind) {
            // Used for kind 0 as a job completion handler: the receiver is a
            // CallbackToFutureAdapter.Completer and the argument is the finished Deferred.
            case 0:
                // completes the future with the outcome of the finished job
                if (th != null) {
                    if (th instanceof CancellationException) {
                        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.receiver;
                        // A completer whose future is gone or already settled ignores the call.
                        completer.setCancelled();
                    } else {
                        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.receiver;
                        completer.setException(th);
                    }
                } else {
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.receiver;
                    // Only read when th is null, meaning the job finished normally, so
                    // getCompleted has a result to return.
                    Object value = ((Deferred) this.argument).getCompleted();
                    completer.set(value);
                }
                break;
            // Kind 6 removes the pending Runnable from the Handler and ignores the Throwable, as
            // does the default branch, which hands argument to the receiver Consumer.
            case 6:
                ((Handler) this.receiver).removeCallbacks((Runnable) this.argument);
                break;
            default:
                ((Consumer) this.receiver).accept(this.argument);
                break;
        }
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {

            case 0:
                handleError((Throwable) obj);
                break;
            case 1:
                Exception loadError = (Exception) obj;
                // Kind 1 reports a failed custom ad load; the argument is the ViewGroup hosting
                // the ad.
                AdmobCustomAd admobCustomAd = (AdmobCustomAd) this.receiver;
                Log.d("AdmobUtils", "loadCustomAd: " + admobCustomAd);
                // loadError may be null, in which case the message logs as "null".
                Log.d("AdmobUtils", "loadCustomAd: Fail to load Custom AD " + (loadError != null ? loadError.getLocalizedMessage() : null));
                // Only a watermark with hideOnError clears the container; otherwise the failed
                // ad's views stay in place.
                if (admobCustomAd.getWaterMark().getHideOnError()) {
                    ((ViewGroup) this.argument).removeAllViews();
                }
                break;

            case 2:

                handleDialog((DialogInterface) obj);
                break;
            case 3:
                FlexibleDynamicDialogModel flexibleDynamicDialogModel = (FlexibleDynamicDialogModel) obj;
                Guards.checkParameter(flexibleDynamicDialogModel, "model");
                boolean showOnce = flexibleDynamicDialogModel.getShowOnce();
                // Lower-casing with Locale.ROOT keeps the key independent of device language; a
                // receiver of "Promo" gives "dialog_promo".
                String preferenceKey = "dialog_".concat(((String) this.receiver).toLowerCase(Locale.ROOT));
                if (showOnce) {
                    SharedPreferences sharedPreferences = AppHelpers.getSharedPreferences();
                    Guards.checkNotNull(sharedPreferences);
                    if (sharedPreferences.getBoolean(preferenceKey, false)) {
                        break;
                    }
                }
                // Reached whenever the dialog is not skipped, showOnce or not, so the shown flag
                // is set before the type is checked; apply saves it asynchronously.
                SharedPreferences sharedPreferences2 = AppHelpers.getSharedPreferences();
                Guards.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor editor = sharedPreferences2.edit();
                editor.putBoolean(preferenceKey, true);
                editor.apply();
                switch (flexibleDynamicDialogModel.getType()) {
                    case DEFAULT:
                        DialogLauncher.showDialog((Activity) this.argument, flexibleDynamicDialogModel.getDefaultDialog());
                        break;
                    case BOTTOM_SHEET:
                        Guards.showBottomSheetDialog((Activity) this.argument, flexibleDynamicDialogModel.getBottomSheetDialog());
                        break;
                    // Any other type shows nothing, though the key is already marked as shown.
                    default:
                        break;
                }
                break;
            case 4:
                Bitmap bitmap = (Bitmap) obj;
                Guards.checkParameter(bitmap, "iconBitmap");
                WebViewController webViewController = (WebViewController) this.receiver;
                ViewUtils.show(webViewController.fab);
                // The argument Context supplies the resources that give the drawable its display
                // density.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(((Context) this.argument).getResources(), bitmap);
                ExtendedFloatingActionButton extendedFloatingActionButton = webViewController.fab;
                extendedFloatingActionButton.setIcon(bitmapDrawable);
                // With no label text the button is cleared and shrunk to its icon-only form; when
                // text exists the button is left unchanged.
                if (webViewController.webModel.getFabText() == null) {
                    extendedFloatingActionButton.setText((CharSequence) null);
                    extendedFloatingActionButton.shrink();
                    break;
                }
                break;
            case 5:

                // handleDialog has no case 5, so this lands in its default branch and loads the
                // stored URL.
                handleDialog((DialogInterface) obj);
                break;

            default:
                handleError((Throwable) obj);
                break;
        }
        return result;
    }
}
