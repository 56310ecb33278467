/*
 * Immutable snapshot of one post's title, optional thumbnail, id, user interaction and the sidebar
 * view being shown.
 */
package com.calletix.floatnative.ui.components.tv

import com.calletix.floatnative.openapi.models.ContentPostV3Response
import com.calletix.floatnative.openapi.models.ImageModel
import com.calletix.floatnative.viewmodels.SidebarView

/**
 * Only title, thumbnail and postId are required; otherwise interaction starts null and the view
 * starts at Main.
 */
data class SidebarUiState(
    val title: String,
    val thumbnail: ImageModel?,
    val postId: String,
    val interaction: ContentPostV3Response.UserInteraction? = null,
    val currentView: SidebarView = SidebarView.Main,
)
