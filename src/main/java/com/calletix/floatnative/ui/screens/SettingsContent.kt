/*
 * Lays out the settings screen as one scrolling column of six sections, each built by its own
 * composable from the state holders and handlers passed in. No State value is read here, so a
 * change to one does not by itself recompose this function.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import com.calletix.floatnative.openapi.models.UserSelfV3Response
import com.calletix.floatnative.viewmodels.SettingsViewModel

@Composable
fun SettingsContent(
    innerPadding: PaddingValues,
    userProfile: State<UserSelfV3Response?>,
    themeMode: State<String>,
    viewModel: SettingsViewModel,
    isLttOnlySubscriber: State<Boolean>,
    enhancedSearchEnabled: State<Boolean>,
    downloadLocationUri: State<String?>,
    context: Context,
    folderPickerLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    uriHandler: UriHandler
) {

    // Padding is applied before fillMaxSize so the column fills only the space left inside
    // innerPadding. contentPadding adds 16 dp around the items, and spacedBy puts 24 dp between
    // neighbouring sections.
    LazyColumn(
        modifier = Modifier.padding(innerPadding).fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each section is its own lazy item, so only the visible ones are composed, in this fixed
        // order.
        item { ProfileItem(userProfile) }
        item { ThemeItem(themeMode, viewModel) }
        item {
            SubscriptionItem(
                isLttOnlySubscriber,
                viewModel,
                enhancedSearchEnabled
            )
        }
        item { DownloadLocationItem(context, folderPickerLauncher, downloadLocationUri) }
        item { LinksItem(uriHandler) }
        item { AccountItem(viewModel) }
    }
}
