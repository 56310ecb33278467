/*
 * Draws the settings screen from a SettingsViewModel by collecting its state flows (logout status,
 * profile, theme, search flag, subscription flag, download location) and turning them into
 * sections of one scrolling list. Taps go back to the model through its setters and logout(), so
 * the screen holds no settings state of its own. A picked download folder first gets a lasting
 * read/write grant and is then stored as a string. When the model reports LoggedOut, a launched
 * effect calls onLogoutSuccess, so the caller handles navigation. ThemeOption is the radio row
 * used for each of the three theme choices.
 */
package com.calletix.floatnative.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.calletix.floatnative.viewmodels.SettingsState
import com.calletix.floatnative.viewmodels.SettingsViewModel

/**
 * The model defaults to the one viewModel() finds for the current owner, and callers can pass
 * their own. onBack only handles the top bar arrow, and onLogoutSuccess only runs from the effect
 * below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogoutSuccess: () -> Unit,
    model: SettingsViewModel = viewModel()
) {
    // Each collectAsState call recomposes the screen when its flow emits. state controls the
    // logout button, the error text and the logout effect.
    val state by model.state.collectAsState()
    val userProfile by model.userProfile.collectAsState()
    val themeMode by model.themeMode.collectAsState()
    val enhancedSearchEnabled by model.enhancedSearchEnabled.collectAsState()
    // When this is false, the list shows an explanatory line instead of the Enhanced Search
    // switch.
    val lttOnly by model.isLttOnlySubscriber.collectAsState()
    val downloadLocation by model.downloadLocation.collectAsState()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // OpenDocumentTree gives a tree Uri, or null if the user cancels. On null nothing runs, so the
    // stored location stays as it was.
    val pickDirectoryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { uri: Uri? ->
        uri?.let {
            // A persistable grant keeps read and write access to the chosen tree after the app
            // restarts. Without it, the stored Uri string could no longer be opened later.
            context.contentResolver.takePersistableUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // The Uri is stored in its string form, and the Downloads item shows that same raw
            // string.
            model.setDownloadLocation(it.toString())
        }
    }

    // Keyed on state, the effect restarts only when state changes. onLogoutSuccess therefore fires
    // once on the change to LoggedOut, not on every recomposition while it stays LoggedOut.
    LaunchedEffect(state) {
        if (state is SettingsState.LoggedOut) {
            onLogoutSuccess()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // While userProfile is null, this item shows only its heading.
            item {
                Text("User Info", style = MaterialTheme.typography.titleMedium)
                // A profile counts as premium if either paid or cancelled is true. For example,
                // paid=false and cancelled=true still shows "Premium Subscriber".
                userProfile?.let { profile ->
                    ListItem(
                        headlineContent = { Text(profile.name) },
                        supportingContent = {
                            val premium = profile.paid || profile.cancelled
                            Text(if (premium) "Premium Subscriber" else "Free User")
                        },
                        leadingContent = {
                            if (profile.picture != null) {
                                // The picture is cropped to fill a 48dp circle. Without a picture,
                                // a Person icon of the same size takes its place, so the text
                                // lines up either way.
                                AsyncImage(
                                    model = profile.picture,
                                    contentDescription = "Profile picture",
                                    modifier = Modifier.size(48.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                Icon(
                                    Icons.Default.Person,
                                    contentDescription = "Profile",
                                    modifier = Modifier.size(48.dp)
                                )
                            }
                        }
                    )
                }
            }

            // These divider and spacer items separate each section from the next.
            item { HorizontalDivider(); Spacer(Modifier.height(8.dp)) }

            item {
                Text("Theme", style = MaterialTheme.typography.titleMedium)
                // themeMode is compared with plain strings. Any value other than "system", "light"
                // or "dark" leaves all three radios unselected.
                ThemeOption("Follow system", themeMode == "system") { model.setThemeMode("system") }
                ThemeOption("Light", themeMode == "light") { model.setThemeMode("light") }
                ThemeOption("Dark", themeMode == "dark") { model.setThemeMode("dark") }
            }

            item { HorizontalDivider(); Spacer(Modifier.height(8.dp)) }

            item {
                Text("Search", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                // The switch's value comes only from the model, so it changes only after
                // setEnhancedSearchEnabled updates the enhancedSearchEnabled flow.
                if (lttOnly) {
                    ListItem(
                        headlineContent = { Text("Enhanced Search") },
                        supportingContent = { Text("Full-text search using local database") },
                        trailingContent = {
                            Switch(
                                checked = enhancedSearchEnabled,
                                onCheckedChange = { model.setEnhancedSearchEnabled(it) }
                            )
                        }
                    )
                } else {
                    Text(
                        text = "Full-text LTT database search available with a paid Floatplane subscription to ltt.gg.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            item { HorizontalDivider(); Spacer(Modifier.height(8.dp)) }

            item {
                Text("Downloads", style = MaterialTheme.typography.titleMedium)
                // Both null and empty locations show "Not set". The !! runs only after that check
                // found the value to be non-empty. It is needed because a delegated property can't
                // be smart-cast.
                ListItem(
                    headlineContent = { Text("Download location") },
                    supportingContent = {
                        Text(
                            if (downloadLocation?.isNotEmpty() == true) downloadLocation!!
                            else "Not set"
                        )
                    },
                    trailingContent = {
                        IconButton(onClick = { pickDirectoryLauncher.launch(null) }) {
                            // Calling launch(null) opens the folder picker with no starting
                            // folder.
                            Icon(Icons.Default.FolderOpen, "Select directory")
                        }
                    }
                )
            }

            item { HorizontalDivider(); Spacer(Modifier.height(8.dp)) }

            item {
                Text("Account", style = MaterialTheme.typography.titleMedium)
            }

            item {
                // The uri handler passes the link to the platform, which usually opens a browser.
                OutlinedButton(
                    onClick = { uriHandler.openUri("https://floatplane.com") },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("Visit floatplane.com")
                }
            }

           item {
                // The button is disabled while LoggingOut so logout() can't be called again during
                // the request. A small spinner in the onError color replaces the label, so it
                // stands out against the error-colored button.
                Button(
                    onClick = { model.logout() },
                    enabled = state !is SettingsState.LoggingOut,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error
                    )
                ) {
                    if (state is SettingsState.LoggingOut) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = MaterialTheme.colorScheme.onError
                        )
                    } else {
                        Text("Logout")
                    }
                }
            }

            (state as? SettingsState.Error)?.let { err ->
                item {
                    // This item exists only while state is Error, and it shows that error's
                    // message at the very end of the list.
                    Text(
                        err.message,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
         }
    }
}

/**
 * Selection is controlled by the caller. Both the whole row and the RadioButton call the same
 * onClick, so tapping either the label or the circle picks the option.
 */
@Composable
fun ThemeOption(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(start = 8.dp))
    }
}
