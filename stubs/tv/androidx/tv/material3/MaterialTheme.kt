// Stand-in for androidx.tv:tv-material's MaterialTheme: tv-material is not served here, so this
// hands the work on to Compose material3's MaterialTheme.
package androidx.tv.material3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The current theme values, read from material3's MaterialTheme. */
object MaterialTheme {
    /**
     * These return material3 types, unlike tv-material, whose theme has its own ColorScheme,
     * Shapes and Typography.
     */
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.colorScheme

    val typography: Typography
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.shapes
}

/** Applies a theme to the content through material3's MaterialTheme. */
@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, shapes = shapes, typography = typography, content = content)
}
