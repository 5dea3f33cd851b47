/*
 * Holds the settings for one web page load as a single serializable value. These cover the URL and
 * script, the user agent, the loader style, the floating button's text, icon, timing and action,
 * the error style, the external URL list and the page and exit flags. Every property has a
 * default, so callers can set only what differs.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebErrorType
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebLoadingType
import java.io.Serializable

/**
 * Java serialization needs every property type, including CommonActionsModel and both enums, to be
 * serializable. The default externalUrls list is created fresh for each instance, but copy passes
 * the same mutable list to the new object.
 */
data class WebModel(

        val url: String = "",
        val script: String = "",
        val userAgent: String? = null,
        val loadingType: WebLoadingType = WebLoadingType.CIRCULAR,
        val hideWhileLoading: Boolean = false,
        val fabText: String? = null,
        val fabIcon: String? = null,
        val fabAnimationInterval: Long = 15000,
        val fabAnimationDuration: Long = 5000,
        val fabAction: CommonActionsModel = CommonActionsModel(),
        val errorType: WebErrorType = WebErrorType.DEFAULT,
        val externalUrls: MutableList<String> = mutableListOf(),
        val cache: Boolean = true,
        val javaScript: Boolean = true,
        val loadsImagesAutomatically: Boolean = true,
        val domStorageEnabled: Boolean = true,
        val finishOnBackPress: Boolean = false,
        val zoomable: Boolean = false,
        val allowDownloads: Boolean = true,
        val finishAfterDownloading: Boolean = false

) : Serializable
