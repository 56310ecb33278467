/*
 * Keeps the theme, enhanced-search and download-location settings in the "settings"
 * SharedPreferences file, which other classes open through preferences(). Each setter writes the
 * file and then updates its flow. The flows start from the stored values. init fetches the profile
 * once, and logout moves through LoggingOut to LoggedOut or Error.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.SubscriberProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

sealed class SettingsState {
    object Idle : SettingsState()
    object LoggingOut : SettingsState()
    object LoggedOut : SettingsState()
    data class Error(val message: String) : SettingsState()
}

/** The user's profile and the app's settings, kept in SharedPreferences; logout. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The same file that SearchViewModel opens through preferences() to read KEY_ENHANCED_SEARCH.
     */
    private val prefs = preferences(application)

    private val _state = MutableStateFlow<SettingsState>(SettingsState.Idle)
    val state: StateFlow<SettingsState> = _state

    private val _userProfile = MutableStateFlow<SubscriberProfile?>(null)
    val userProfile: StateFlow<SubscriberProfile?> = _userProfile

    private val _isLttOnlySubscriber = MutableStateFlow(false)
    val isLttOnlySubscriber: StateFlow<Boolean> = _isLttOnlySubscriber

    /**
     * Falls back to "system" both when the key is missing and when it is stored as null.
     */
    private val _themeMode = MutableStateFlow(prefs.getString(KEY_THEME, "system") ?: "system")
    val themeMode: StateFlow<String> = _themeMode

    private val _enhancedSearchEnabled = MutableStateFlow(prefs.getBoolean(KEY_ENHANCED_SEARCH, false))
    val enhancedSearchEnabled: StateFlow<Boolean> = _enhancedSearchEnabled

    /**
     * Null until a location has been chosen.
     */
    private val _downloadLocation = MutableStateFlow(prefs.getString(KEY_DOWNLOAD_LOCATION, null))
    val downloadLocation: StateFlow<String?> = _downloadLocation

    init {
        viewModelScope.launch {
            try {
                val response = FloatplaneApi.companionApi.getProfile()
                val profile = response.body()
                if (response.isSuccessful && profile != null) {
                    _userProfile.value = profile
                    // Set from profile.paid; if the profile fails to load, it stays false and the
                    // profile stays null.
                    _isLttOnlySubscriber.value = profile.paid
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setThemeMode(mode: String) {
        // apply() writes in the background, and the flow is updated right away, so the UI does not
        // wait for the write.
        prefs.edit().putString(KEY_THEME, mode).apply()
        _themeMode.value = mode
    }

    fun setEnhancedSearchEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENHANCED_SEARCH, enabled).apply()
        _enhancedSearchEnabled.value = enabled
    }

    fun setDownloadLocation(uri: String) {
        prefs.edit().putString(KEY_DOWNLOAD_LOCATION, uri).apply()
        _downloadLocation.value = uri
    }

    fun logout() {
        // Refuses a second logout while one is running; after LoggedOut or Error a new call goes
        // ahead.
        if (_state.value is SettingsState.LoggingOut) return
        _state.value = SettingsState.LoggingOut
        viewModelScope.launch {
            _state.value = try {
                val response = FloatplaneApi.authV2.logout()
                // Only a 2xx response counts as logged out; any other status gives Error with the
                // code.
                if (response.isSuccessful) SettingsState.LoggedOut
                else SettingsState.Error("Logout failed: ${response.code()}")
            } catch (e: Exception) {
                SettingsState.Error(e.message ?: "Logout failed")
            }
        }
    }

    companion object {
        const val KEY_THEME = "theme_mode"
        const val KEY_ENHANCED_SEARCH = "enhanced_search"
        const val KEY_DOWNLOAD_LOCATION = "download_location"

        /**
         * Opens the same private file from any Context, so the settings are shared across view
         * models.
         */
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }
}
