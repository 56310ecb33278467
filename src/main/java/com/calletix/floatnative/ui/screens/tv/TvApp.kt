/*
 * Hosts the TV interface: a NavHost with all TV routes beside a left rail that appears only on
 * rail routes. Rail choices go through navigateToTopLevel, which keeps one saved copy of each
 * top-level screen, while the players and the home screen's settings use plain navigate and return
 * with popBackStack. Colours come from TvColorScheme, given to MaterialTheme and read directly by
 * the outer Surface. The Live screen lists the subscribed creators from CreatorsViewModel that
 * have a stream.
 */
package com.calletix.floatnative.ui.screens.tv

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.calletix.floatnative.ui.screens.MainScreenVideoRoute
import com.calletix.floatnative.ui.screens.SettingsScreen
import com.calletix.floatnative.ui.screens.TvMainScreen
import com.calletix.floatnative.viewmodels.CreatorsState
import com.calletix.floatnative.viewmodels.CreatorsViewModel

// The rail's entries: label and route. The players ("video/...", "live/...") hide the rail.
private val RAIL_ENTRIES = listOf(
    "Home" to "tv_home",
    "Search" to "tv_search",
    "Playlists" to "tv_playlists",
    "Live" to "tv_live",
    "Settings" to "settings",
)

/**
 * One dark scheme for MaterialTheme and for the outer Surface, which reads its background
 * directly.
 */
private val TvColorScheme = darkColorScheme(
    primary = Color(0xFF4FA3F7),
    onPrimary = Color.Black,
    background = Color(0xFF0E0E10),
    onBackground = Color.White,
    surface = Color(0xFF1B1B1F),
    onSurface = Color.White,
    surfaceVariant = Color(0xFF2A2A30),
    onSurfaceVariant = Color(0xFFCACACA),
)

/**
 * The app on a television: a dark theme, a left rail of focusable buttons "Home", "Search",
 * "Playlists", "Live" and "Settings", and the TV screens behind routes "tv_home" (the start),
 * "tv_search", "tv_playlists", "tv_live", "settings", "video/{postId}" and "live/{liveStreamId}".
 */
@Composable
fun TvApp() {
    // Remembered, so the back stack survives recomposition of TvApp.
    val navController = rememberNavController()
    MaterialTheme(colorScheme = TvColorScheme) {
        // material3's Surface gives the screens the background and its content colour.
        androidx.compose.material3.Surface(
            modifier = Modifier.fillMaxSize(),
            color = TvColorScheme.background
        ) {
            // The route is the pattern, such as "video/{postId}" rather than "video/123"; it is
            // null before the first destination is set.
            val backStackEntry by navController.currentBackStackEntryAsState()
            val currentRoute = backStackEntry?.destination?.route
            Row(modifier = Modifier.fillMaxSize()) {
                // The rail shows for a null route or one of the five rail routes; the player and
                // live routes are not in RAIL_ENTRIES, so they hide it and take the full width.
                if (currentRoute == null || RAIL_ENTRIES.any { it.second == currentRoute }) {
                    TvNavigationRail(currentRoute) { route -> navController.navigateToTopLevel(route) }
                }
                // weight(1f) gives the host whatever width the 168dp rail leaves, or all of it
                // when the rail is hidden.
                NavHost(
                    navController = navController,
                    startDestination = "tv_home",
                    modifier = Modifier.weight(1f).fillMaxHeight()
                ) {
                    // From here settings is pushed with plain navigate, above tv_home, so back
                    // returns home.
                    composable("tv_home") {
                        TvMainScreen(
                            onPlayVideo = { navController.navigate("video/$it") },
                            onPlayLive = { navController.navigate("live/$it") },
                            onNavigateToSettings = { navController.navigate("settings") }
                        )
                    }
                    composable("tv_search") {
                        TvSearchScreen(onPlayVideo = { navController.navigate("video/$it") })
                    }
                    composable("tv_playlists") {
                        TvPlaylistsScreen(onPlayVideo = { navController.navigate("video/$it") })
                    }
                    composable("tv_live") {
                        TvLiveCreatorsScreen(onOpenLive = { navController.navigate("live/$it") })
                    }
                    // Without the argument the entry draws nothing.
                    composable("live/{liveStreamId}") { entry ->
                        val liveStreamId = entry.arguments?.getString("liveStreamId") ?: return@composable
                        TvLivePlayerScreen(liveStreamId = liveStreamId, onBack = { navController.popBackStack() })
                    }
                    composable("settings") {
                        // The cast gives null when the context is no Activity; logout success then
                        // does nothing.
                        val activity = LocalContext.current as? Activity
                        SettingsScreen(
                            onBack = { navController.popBackStack() },
                            // As on the phone: sign-in is not part of the app, so a signed-out user leaves it.
                            onLogoutSuccess = { activity?.finish() }
                        )
                    }
                    // MainScreenVideoRoute returns a function taking the composable's scope and
                    // the back stack entry; it is called with both.
                    composable("video/{postId}") { entry -> MainScreenVideoRoute(navController)(this, entry) }
                }
            }
        }
    }
}

/** Goes to a rail entry, keeping one copy of each on the stack above the start. */
private fun NavHostController.navigateToTopLevel(route: String) {
    // Example: from tv_home, Search pushes tv_search; Playlists then pops tv_search, saving its
    // state, and pushes tv_playlists, so back lands on tv_home, and choosing Search again restores
    // its state. launchSingleTop stops a second copy when the current entry is picked again.
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/** The left rail: one focusable button per entry, the current one highlighted. */
@Composable
private fun TvNavigationRail(currentRoute: String?, onSelect: (String) -> Unit) {
    // A fixed 168dp column, which is why the host beside it takes the rest of the width.
    Column(
        modifier = Modifier
            .width(168.dp)
            .fillMaxHeight()
            .background(Color(0xFF141417))
            .padding(vertical = 32.dp, horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each Pair is taken apart into its label and route.
        RAIL_ENTRIES.forEach { (label, route) ->
            val selected = route == currentRoute
            // The TV Surface takes focus: a focused entry turns white with black text, the current
            // unfocused one gets a faint white fill.
            Surface(
                onClick = { onSelect(route) },
                modifier = Modifier.fillMaxWidth(),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (selected) Color.White.copy(alpha = 0.14f) else Color.Transparent,
                    contentColor = Color.White,
                    focusedContainerColor = Color.White,
                    focusedContentColor = Color.Black
                )
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
    }
}

/** The subscribed creators that have a live stream; choosing one opens its stream by id. */
@Composable
private fun TvLiveCreatorsScreen(onOpenLive: (String) -> Unit, model: CreatorsViewModel = viewModel()) {
    // Reading through a delegate recomposes the screen on each new creators state.
    val state by model.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(32.dp)) {
        Text(
            text = "Live",
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        // Initial and Loading both show the spinner.
        when (val current = state) {
            is CreatorsState.Initial, is CreatorsState.Loading -> CircularProgressIndicator()
            is CreatorsState.Error -> Text("Error: ${current.message}", color = MaterialTheme.colorScheme.error)
            is CreatorsState.Content -> {
                // Filtered again on each recomposition of the Content branch.
                val live = current.creators.filter { it.liveStream != null }
                if (live.isEmpty()) {
                    Text("No creator has a live stream.", color = Color.Gray)
                } else {
                    TvLazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keyed on creator id, so ids must be unique among the listed creators.
                        items(live.size, key = { live[it].id }) { index ->
                            val creator = live[index]
                            // The assertion holds because live keeps only creators whose
                            // liveStream is non-null.
                            val stream = creator.liveStream!!
                            Surface(
                                onClick = { onOpenLive(stream.id) },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.White.copy(alpha = 0.06f),
                                    contentColor = Color.White,
                                    focusedContainerColor = Color.White,
                                    focusedContentColor = Color.Black
                                )
                            ) {
                                Column(modifier = Modifier.padding(16.dp)) {
                                    Text(text = creator.title, style = MaterialTheme.typography.titleLarge)
                                    Text(
                                        text = stream.title,
                                        style = MaterialTheme.typography.bodyMedium,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
