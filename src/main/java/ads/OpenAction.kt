package ads

import android.app.Activity
import app.actions.ShowAdCallback
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel

/**
 * Runs what a tapped option does (web screen, nested options, links, share, dialog, ...).
 */
fun openAction(activity: Activity, option: OptionsModel) {
    // The option's action runs inside ShowAdCallback's kind 4.
    ShowAdCallback(option, 4, activity).invoke()
}
