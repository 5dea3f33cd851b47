package options

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options for ImageLoader.load; DEFAULT applies none.
 */
class ImageOptions(val requestOptions: RequestOptions = RequestOptions()) {
    /**
     * DEFAULT is a single instance shared by every caller that uses it.
     */
    companion object {
        @JvmField
        val DEFAULT = ImageOptions()
    }
}
