/*
 * Lets a quality option act as a plain click handler that asks the view model to change quality
 * and then hides the dialog.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.runtime.MutableState

import com.calletix.floatnative.openapi.models.CdnDeliveryV3Variant
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

class ChangeQualityAction(
    private val viewModel: VideoPlayerViewModel,
    private val quality: CdnDeliveryV3Variant,
    private val showQualityDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.changeQuality(quality)
        // Runs after the change request, so the dialog closes only once the variant has been
        // handed over.
        showQualityDialog.value = false
    }
}
