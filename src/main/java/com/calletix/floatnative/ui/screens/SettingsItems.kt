package com.calletix.floatnative.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calletix.floatnative.openapi.models.UserSelfV3Response
import com.calletix.floatnative.viewmodels.SettingsViewModel

// The rows of SettingsContent; the theme rows share SettingsScreen's ThemeOption.

@Composable
internal fun ProfileItem(userProfile: State<UserSelfV3Response?>) {
    // Nothing is drawn until the profile has loaded; a null profile leaves the row out entirely
    // rather than showing empty text.
    val profile = userProfile.value ?: return
    ListItem(
        headlineContent = { Text(profile.displayName) },
        supportingContent = { Text(profile.username) },
        leadingContent = {
            AsyncImage(
                model = profile.profileImage.path.toString(),
                contentDescription = "Profile picture",
                modifier = Modifier.size(48.dp).clip(CircleShape),
            )
        },
    )
}

/**
 * The first string of each pair is what setThemeMode receives and what themeMode is compared with.
 * A themeMode other than these three marks no option as selected.
 */
@Composable
internal fun ThemeItem(themeMode: State<String>, viewModel: SettingsViewModel) = Column {
    Text("Theme", style = MaterialTheme.typography.titleMedium)
    listOf("system" to "Follow system", "light" to "Light", "dark" to "Dark").forEach { (mode, label) ->
        ThemeOption(label, themeMode.value == mode) { viewModel.setThemeMode(mode) }
    }
}

@Composable
internal fun SubscriptionItem(
    isLttOnlySubscriber: State<Boolean>,
    viewModel: SettingsViewModel,
    enhancedSearchEnabled: State<Boolean>,
) {
    // Only subscribers flagged by isLttOnlySubscriber get the Enhanced Search row; for everyone
    // else the item composes nothing.
    if (!isLttOnlySubscriber.value) return
    ListItem(
        headlineContent = { Text("Enhanced Search") },
        trailingContent = {
            Switch(checked = enhancedSearchEnabled.value, onCheckedChange = viewModel::setEnhancedSearchEnabled)
        },
    )
}

/**
 * The stored URI string is shown as is, or "Not set" when null. Launching with null gives the
 * picker no starting folder.
 */
@Composable
internal fun DownloadLocationItem(
    context: Context,
    folderPickerLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    downloadLocationUri: State<String?>,
) = ListItem(
    headlineContent = { Text("Download location") },
    supportingContent = { Text(downloadLocationUri.value ?: "Not set") },
    trailingContent = {
        IconButton(onClick = { folderPickerLauncher.launch(null) }) {
            Icon(Icons.Default.FolderOpen, "Select directory")
        }
    },
)

@Composable
internal fun LinksItem(uriHandler: UriHandler) =
    OutlinedButton(onClick = { uriHandler.openUri("https://floatplane.com") }, modifier = Modifier.fillMaxWidth()) {
        Text("Visit floatplane.com")
    }

/**
 * Logout runs on the first tap, with no confirmation step.
 */
@Composable
internal fun AccountItem(viewModel: SettingsViewModel) =
    Button(onClick = viewModel::logout, modifier = Modifier.fillMaxWidth()) { Text("Logout") }
