package ads

import android.app.Activity
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import kotlin.jvm.internal.Lambda

/**
 * A zero-argument action that shows the interstitial tagged "main_actions" and then opens
 * optionsModel through openAction.
 */
class ShowAdThenOpenAction(
    val adapter: OptionsAdapter,
    val optionsModel: OptionsModel,
    val index: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException if the adapter's context is not an Activity, before any ad is
        // requested.
        val activity = adapter.context as Activity

        // Show the interstitial ad for the clicked option, then open its action
        with(AdmobUtils) {
            activity.loadAndShowInterstitialAdWithProgressDialog(adTag = "main_actions",
                // customCode runs after the ad is closed, or at once when no ad is shown.
                // A failed load still opens the action, so the click never ends without its
                // action.
                customCode = {
                    openAction(activity, optionsModel)
                })
        }
    }

}
