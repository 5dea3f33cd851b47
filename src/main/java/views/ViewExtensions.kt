/*
 * Applies an option's look to its view. applyViewSettings picks the background and text colours
 * through resolveColor for the current night mode, turns dp sizes and margins into pixels, sets
 * alpha, and starts the Animation that createAnimation builds from the model. applyBadgeText
 * switches the badge between GONE and VISIBLE. The view keeps what its layout gave it wherever the
 * settings have a null colour or dimensions block, an unparsable colour, or an animation type
 * outside those listed.
 */
package views

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums.AnimationInterpolator
import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums.AnimationTypes
import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.models.AnimationModel
import com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models.ThemeModel
import com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models.ViewSettingsModel

/**
 * Applies an option's ViewSettingsModel (colours, size, margins, alpha, animation) and its badge.
 */
object ViewExtensions {

    fun applyViewSettings(view: View, settings: ViewSettingsModel) {
        // A CardView takes setCardBackgroundColor, which tints the card and keeps its rounded
        // shape; any other view gets a plain background colour.
        resolveColor(view, settings.backgroundColor)?.let {
            if (view is CardView) view.setCardBackgroundColor(it) else view.setBackgroundColor(it)
        }
        // Text colour applies only to TextView and its subclasses, such as Button; on any other
        // view it is ignored.
        if (view is TextView) resolveColor(view, settings.textColor)?.let { view.setTextColor(it) }
        settings.dimensions?.let { dimensions ->
            val density = view.resources.displayMetrics.density
            // 0 (absent from the JSON) keeps the layout's value; -1 and -2 are MATCH_PARENT and WRAP_CONTENT
            fun size(value: Int) = if (value > 0) (value * density).toInt() else value
            // A view that has no layout params yet skips sizes and margins, but the alpha step
            // below still runs.
            view.layoutParams?.let { params ->
                if (dimensions.height != 0) params.height = size(dimensions.height)
                // Width follows the same rule as height: at density 2.625 a width of 48 becomes
                // 126 px (126.0 cut by toInt), and -1 stays MATCH_PARENT.
                if (dimensions.width != 0) params.width = size(dimensions.width)
                // Margins apply only when the params are MarginLayoutParams, since otherwise the
                // safe cast gives null. All four sides are set together, so a side given as 0 is
                // reset to 0 rather than keeping the layout's margin.
                dimensions.margins?.let { margins ->
                    (params as? ViewGroup.MarginLayoutParams)?.setMargins(
                        size(margins.start), size(margins.top), size(margins.end), size(margins.bottom)
                    )
                }
                // The params are handed back because only setLayoutParams asks for a new layout;
                // changing the fields alone would not resize the view.
                view.layoutParams = params
            }
            // Only a positive alpha is applied; 0 or below keeps the view's current alpha.
            if (dimensions.alpha > 0f) view.alpha = dimensions.alpha
        }
        // No animation is started when createAnimation returns null for an unlisted type.
        createAnimation(settings.animation)?.let { view.startAnimation(it) }
    }

    /**
     * Shows the badge with its text, or hides it (GONE) when there is none.
     */
    fun applyBadgeText(badge: TextView, text: String?) {
        // Both null and "" hide the badge; a string of spaces is still shown.
        if (text.isNullOrEmpty()) {
            badge.visibility = View.GONE
        } else {
            badge.text = text
            badge.visibility = View.VISIBLE
        }
    }

    // The dark colour in night mode (or the light one when fallBackToLight); an unparsable colour is ignored
    private fun resolveColor(view: View, theme: ThemeModel?): Int? {
        // Without a theme the colour step is skipped entirely, with no fallback.
        if (theme == null) return null
        // Night mode is read from the view's own resources, so it follows the configuration of the
        // view's context.
        val night = (view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        // For example, with dark null, light "#FFFFFF" and fallBackToLight false, night mode gives
        // null and the view keeps its layout colour; outside night mode dark is never read.
        val color = if (night) theme.dark ?: theme.light.takeIf { theme.fallBackToLight } else theme.light
        // parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names, and throws on anything
        // else, which runCatching turns into null.
        return color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }

    private fun createAnimation(model: AnimationModel): Animation? {
        // The preset types build fixed animations and the CUSTOM types take their ranges from the
        // model; any other type returns null before an interpolator or duration is set.
        val animation: Animation = when (model.animation) {
            AnimationTypes.FADE_IN -> AlphaAnimation(0f, 1f)
            AnimationTypes.FADE_OUT -> AlphaAnimation(1f, 0f)
            // Moves in from one own width to the right to its place (x from 1 to 0, in
            // RELATIVE_TO_SELF units).
            AnimationTypes.SLIDE_IN -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
            )
            // Moves from its place to one own width to the left (x from 0 to -1).
            AnimationTypes.SLIDE_OUT -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
            )
            // Grows from zero to full size about the view's centre (pivot 0.5, 0.5 of itself).
            AnimationTypes.POP_UP -> ScaleAnimation(
                0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            AnimationTypes.CUSTOM_ALPHA -> AlphaAnimation(model.from, model.to)
            // This four-argument TranslateAnimation takes absolute pixel deltas, unlike the
            // relative presets above.
            AnimationTypes.CUSTOM_TRANSLATE -> TranslateAnimation(model.fromX, model.toX, model.fromY, model.toY)
            // With six arguments the pivot is in absolute pixels from the view's left and top
            // edges, not a fraction of its size.
            AnimationTypes.CUSTOM_SCALE -> ScaleAnimation(
                model.fromX, model.toX, model.fromY, model.toY, model.pivotX, model.pivotY
            )
            else -> return null
        }
        // A missing or unlisted interpolator falls back to linear timing.
        animation.interpolator = when (model.interpolator) {
            AnimationInterpolator.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
            AnimationInterpolator.ACCELERATE -> AccelerateInterpolator()
            AnimationInterpolator.DECELERATE -> DecelerateInterpolator()
            AnimationInterpolator.ANTICIPATE -> AnticipateInterpolator()
            AnimationInterpolator.OVERSHOOT -> OvershootInterpolator()
            AnimationInterpolator.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
            AnimationInterpolator.BOUNCE -> BounceInterpolator()
            else -> LinearInterpolator()
        }
        animation.duration = model.duration
        // fillAfter holds the end state once the animation finishes; without it a FADE_OUT view
        // jumps back to fully visible.
        animation.fillAfter = model.fillAfter
        // The repeat count otherwise stays at its default of 0, so reverse only has an effect
        // together with infinite.
        if (model.infinite) animation.repeatCount = Animation.INFINITE
        if (model.reverse) animation.repeatMode = Animation.REVERSE
        return animation
    }
}
