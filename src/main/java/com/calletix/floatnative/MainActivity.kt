/*
 * Starts the app's Compose UI, choosing the TV screens or the phone screens from the device's UI
 * mode, and handles picture-in-picture for video playback. onCreate reads the theme setting from
 * SettingsViewModel and wraps either TvApp or PhoneApp in a MaterialTheme. On phones, PhoneApp
 * places a bottom navigation bar over PhoneNavHost, which maps each route string to its screen.
 * Screens that play video report through setVideoPlaying and updatePipParams. onUserLeaveHint uses
 * that state to enter picture-in-picture, and onPictureInPictureModeChanged copies the result into
 * isInPipMode for Compose to read.
 */
package com.calletix.floatnative

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.calletix.floatnative.ui.screens.CreatorsDestination
import com.calletix.floatnative.ui.screens.HistoryDestination
import com.calletix.floatnative.ui.screens.MainScreenFeedRoute
import com.calletix.floatnative.ui.screens.MainScreenLiveRoute
import com.calletix.floatnative.ui.screens.MainScreenVideoRoute
import com.calletix.floatnative.ui.screens.PlaylistDetailDestination
import com.calletix.floatnative.ui.screens.PlaylistsDestination
import com.calletix.floatnative.ui.screens.SearchDestination
import com.calletix.floatnative.ui.screens.SettingsScreen
import com.calletix.floatnative.ui.screens.VideoFeedChannelDestination
import com.calletix.floatnative.ui.screens.VideoFeedDestination
import com.calletix.floatnative.ui.screens.tv.TvApp
import com.calletix.floatnative.viewmodels.SettingsViewModel

/** The app: phone screens, or the TV screens on a television; picture-in-picture for videos. */
class MainActivity : ComponentActivity() {
    /** Whether the activity shows in picture-in-picture; the player screen reads it. */
    val isInPipMode = mutableStateOf(false)
    /**
     * Set through setVideoPlaying; leaving the app through Home starts picture-in-picture only
     * while this is true.
     */
    private var videoPlaying = false
    /**
     * Starts with no aspect ratio, which leaves the window shape to the platform until
     * updatePipParams is called.
     */
    private var pipParams: PictureInPictureParams = PictureInPictureParams.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mask keeps only the device-type bits of uiMode. The night-mode bits share the same
        // int, so comparing uiMode directly would miss a TV in dark mode.
        val isTv = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK ==
            Configuration.UI_MODE_TYPE_TELEVISION
        setContent {
            val settings: SettingsViewModel = viewModel()
            val themeMode by settings.themeMode.collectAsState()
            // Any themeMode other than "light" or "dark" follows the system, except on a TV, which
            // always gets dark. For example, "system" on a phone in light mode gives false.
            val dark = when (themeMode) {
                "light" -> false
                "dark" -> true
                else -> isTv || isSystemInDarkTheme()
            }
            MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
                if (isTv) TvApp() else PhoneApp(settings)
            }
        }
    }

    fun setVideoPlaying(playing: Boolean) {
        videoPlaying = playing
    }

    /**
     * Stores the params for onUserLeaveHint and also passes them to the system, which applies them
     * to a picture-in-picture window that is already open.
     */
    fun updatePipParams(aspectRatio: Rational) {
        pipParams = PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
        setPictureInPictureParams(pipParams)
    }

    /**
     * Called when the user leaves on purpose, such as by pressing Home. With videoPlaying false,
     * the app goes to the background normally.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (videoPlaying) enterPictureInPictureMode(pipParams)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // This is Compose state, so the player screen recomposes when the window enters or leaves
        // picture-in-picture.
        isInPipMode.value = isInPictureInPictureMode
    }

    @Composable
    private fun PhoneApp(settings: SettingsViewModel) {
        val navController = rememberNavController()
        // Read as state, so the bar recomposes on each navigation; it is null before the graph has
        // a destination.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        Scaffold(bottomBar = {
            if (route in TOP_LEVEL.map { it.first }) NavigationBar {
                TOP_LEVEL.forEach { (target, label) ->
                    NavigationBarItem(
                        selected = route == target,
                        onClick = {
                            navController.navigate(target) {
                                // Popping to home with saveState and navigating with restoreState
                                // keeps a separate back stack and scroll state for each tab.
                                // launchSingleTop avoids stacking a second copy when the current
                                // tab is tapped again.
                                popUpTo("home") { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        icon = { Icon(ICONS.getValue(target), contentDescription = null) },
                        label = { Text(label) },
                    )
                }
            }
        }) { padding ->
            PhoneNavHost(navController, settings, Modifier.padding(padding))
        }
    }

    @Composable
    private fun PhoneNavHost(navController: NavHostController, settings: SettingsViewModel, modifier: Modifier) {
        // The history and search screens get only this callback, not the controller.
        val playVideo: (String) -> Unit = { postId -> navController.navigate("video/$postId") }
        // These patterns must match the strings that screens pass to navigate, such as
        // "video/$postId". The query arguments are nullable, so a route also matches without them.
        NavHost(navController, startDestination = "home", modifier = modifier) {
            composable("home") { with(VideoFeedDestination(navController)) { Content(it) } }
            composable("creator/{creatorId}") { MainScreenFeedRoute(navController)(this, it) }
            composable(
                "channel/{channelId}?creator={creatorId}",
                arguments = listOf(navArgument("creatorId") { type = NavType.StringType; nullable = true }),
            ) { with(VideoFeedChannelDestination(navController)) { Content(it) } }
            composable("video/{postId}") { MainScreenVideoRoute(navController)(this, it) }
            composable("live/{creatorId}") { MainScreenLiveRoute(navController)(this, it) }
            composable("creators") { with(CreatorsDestination(navController)) { Content(it) } }
            composable("playlists") { with(PlaylistsDestination(navController)) { Content(it) } }
            composable(
                "playlist/{playlistId}?name={name}",
                arguments = listOf(navArgument("name") { type = NavType.StringType; nullable = true }),
            ) { with(PlaylistDetailDestination(navController)) { Content(it) } }
            composable("history") { with(HistoryDestination(playVideo)) { Content(it) } }
            composable("search") { with(SearchDestination(playVideo)) { Content(it) } }
            composable("settings") {
                SettingsScreen(
                    onBack = { navController.popBackStack() },
                    // Sign-in is not part of the app, so a signed-out user leaves it.
                    onLogoutSuccess = { finish() },
                    model = settings,
                )
            }
        }
    }

    private companion object {
        /**
         * The list order sets the order of the bar items. Each route here needs an entry in ICONS,
         * because getValue throws for a missing key.
         */
        val TOP_LEVEL = listOf(
            "home" to "Home", "creators" to "Creators", "playlists" to "Playlists",
            "history" to "History", "search" to "Search", "settings" to "Settings",
        )
        val ICONS = mapOf(
            "home" to Icons.Default.Home, "creators" to Icons.Default.People,
            "playlists" to Icons.Default.PlaylistPlay, "history" to Icons.Default.History,
            "search" to Icons.Default.Search, "settings" to Icons.Default.Settings,
        )
    }
}
