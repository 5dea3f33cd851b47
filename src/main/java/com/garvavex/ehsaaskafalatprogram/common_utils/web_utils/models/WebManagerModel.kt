/*
 * Groups the swipe-to-refresh layout, the circular and linear progress indicators, the extended
 * floating action button and a CallBacks object into one immutable value that can be passed around
 * as a unit.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import callbacks.CallBacks

/**
 * Being a data class, equals, hashCode and copy work on these five references, and copy hands back
 * the same view objects rather than new ones.
 */
data class WebManagerModel(
        val swipeToRefreshLayout: SwipeRefreshLayout,
        val circularLoader: CircularProgressIndicator,
        val horizontalLoader: LinearProgressIndicator,
        val fab: ExtendedFloatingActionButton,
        val callBacks: CallBacks
)
