/*
 * Glide helpers. setImage loads a URL straight into an ImageView. loadImage decodes a URL as a
 * Bitmap and reports through two callbacks: failure through a request listener, success through a
 * custom target.
 */
package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading through Glide: into an ImageView, or as a Bitmap handed to callbacks.
 */
object ViewUtils {

    @JvmStatic
    fun setImage(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * Loads [url] as a Bitmap: onLoaded gets it, onFailed gets Glide's exception (or null).
     */
    @JvmStatic
    fun loadImage(context: Context, url: String?, onFailed: (Exception?) -> Unit, onLoaded: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
            ): Boolean {
                onFailed(e)
                // Returning false lets Glide go on to the target's own failure handling. This
                // target does not override it, so onFailed is the only place the failure is heard.
                return false
            }

            // Returning false lets the bitmap reach the target below, which is where onLoaded is
            // called.
            override fun onResourceReady(
                resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean = false
        }).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            // The bitmap is passed on and not held here, so nothing needs freeing when the target
            // is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
