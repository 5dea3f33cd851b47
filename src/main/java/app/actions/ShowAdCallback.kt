/*
 * Runs one of several deferred view, Firebase or navigation actions chosen by an integer operation
 * code, casting target and argument to whatever types that code expects. Calling the object as a
 * function goes through invoke, which handles code 0 itself by building a DataStore file path and
 * hands every other code to execute. Codes 1 to 3 work on views or a Firebase query, and any other
 * code treats target as an OptionsModel and uses argument as the Activity that opens screens,
 * links, share sheets or dialogs. A wrong type for either value fails with ClassCastException.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.options.OptionExtras
import androidx.datastore.preferences.core.Preferences
import dialogs.DialogLauncher
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.WebActivity
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.OptionsActivity
import java.io.File

/**
 * Deferred action whose behaviour is selected by [operation];
 * [target] and [argument] are the values the chosen action works on.
 */
class ShowAdCallback(val target: Any?, val operation: Int, val argument: Any?) : () -> Any {

    /**
     * Any code other than 1, 2 or 3 falls to the OptionsModel branch, where argument must be an
     * Activity for every item type except ordinal 7.
     */
    fun execute() {

        when (operation) {
            1 -> {
                (target as ViewGroup).addView(argument as View)
            }

            2 -> {
                val container = target as ViewGroup
                // Clearing the container first leaves the image as its only child, whereas code 1
                // appends to whatever children already exist.
                container.removeAllViews()
                val image: View = argument as ImageView
                // Detach the image from any previous parent before adding it again
                if (image.parent != null) {
                    (image.parent as ViewGroup).removeView(image)
                }
                container.addView(image)
            }

            // Stops the listener passed in argument from receiving further updates from this
            // query.
            3 -> {
                val query = target as Query
                val listener = argument as ValueEventListener
                query.removeEventListener(listener)
            }

            else -> {
                val option = target as OptionsModel
                // Positions of the item types in OptionsItemType
                // (a type this version does not know reaches here as null and takes the else branch)
                when (option.itemType?.ordinal) {
                    0 -> {
                        // Ordinals 0 and 1 both open a screen through DialogLauncher, passing the
                        // option wrapped in OptionExtras with 0 or 1 as its second value.
                        DialogLauncher.launchActivity(
                            argument as Activity, WebActivity::class.java, false, arrayOf(),
                            OptionExtras(option, 0)
                        )
                    }
                    1 -> {
                        DialogLauncher.launchActivity(
                            argument as Activity, OptionsActivity::class.java,
                            false, arrayOf(), OptionExtras(option, 1)
                        )
                    }
                    2 -> {

                        // Both link ordinals read the URL from the option's web model; ordinal 2
                        // hands it to launchChromeTab and ordinal 3 to launchExternalLink.
                        com.bumptech.glide.launchChromeTab(
                            argument as Activity, option.webModel.url
                        )

                    }
                    3 -> {

                        com.bumptech.glide.launchExternalLink(
                            argument as Activity, option.webModel.url
                        )

                    }
                    // The store address is built from the running app's package name, so it points
                    // at whichever package is installed.
                    4 -> {
                        val context = argument as Activity
                        com.bumptech.glide.launchExternalLink(
                            context, "https://play.google.com/store/apps/details?id=" + context.packageName
                        )
                    }
                    5 -> {

                        val activity = argument as Activity
                        val shareUrl: String =
                            "https://play.google.com/store/apps/details?id=" + activity.packageName
                        val appName: String = activity.getString(R.string.app_name)

                        // trimIndent drops the blank first and last lines and the leading spaces
                        // shared by the remaining lines.
                        val shareText = """
                       The ultimate 10500 program guide app ($appName)
                       - check eligibility
                       Click blue link to download:
                        $shareUrl
                    """.trimIndent()

                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.setType("text/plain")
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                        val shareIntent = Intent.createChooser(sendIntent, "Share via")
                        // The chooser is started only when some app can handle the plain-text send
                        // intent; otherwise nothing happens and no error is shown.
                        if (sendIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(shareIntent)
                        }

                    }
                    6 -> {
                        DialogLauncher.showDialog(argument as Activity, option.dialog)
                    }
                    // Ordinal 7 does nothing and never casts argument.
                    7 -> {}
                    else -> {
                        // A null or unmatched item type shows a prompt titled with the option's
                        // own title, whose positive button opens this app's store page as an
                        // external URL.
                        val activity = argument as Activity
                        val url = "https://play.google.com/store/apps/details?id=" + activity.packageName
                        val model = CommonActionsModel(url, action = CommonActions.URL_EXTERNAL)
                        val dialog = DialogModel(
                            title = option.txtTitle,
                            message = "This feature is available in new version. Please update the app to continue",
                            positiveButtonTitle = "Update App",
                            positiveButtonAction = model
                        )
                        DialogLauncher.showDialog(activity, dialog)
                    }
                }

            }

        }

    }

    override fun invoke(): Any {
        when (operation) {
            0 -> {
                // Location of the preferences file of the named store
                val context = target as Context
                val name = (argument as Preferences.Key<*>).name
                val fileName = name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            else -> {
                // Every non-zero code runs only for its side effect and returns Unit, so a
                // meaningful value comes back only from code 0.
                execute()
                return Unit
            }
        }
    }

}
