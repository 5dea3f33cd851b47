/*
 * Loads an image URL through Glide with caller-supplied request options into a custom target. The
 * resulting drawable goes to a callback rather than straight into a view.
 */
package images

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import options.ImageOptions

object ImageLoader {

    /**
     * Loads url with Glide and hands the drawable to target; a failed load hands null.
     */
    @JvmStatic
    fun load(context: Context, url: String, options: ImageOptions, target: (Drawable?) -> Unit) {
        Glide.with(context).load(url).apply(options.requestOptions).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                target(resource)
            }

            // On failure the callback gets Glide's error drawable, which is null unless the
            // options set one.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                target(errorDrawable)
            }

            // The drawable is passed on and not kept here, so there is nothing to release when
            // Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
