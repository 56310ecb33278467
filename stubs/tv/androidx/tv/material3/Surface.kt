// Stand-in for androidx.tv:tv-material's clickable Surface: tv-material is not served here, so this
// builds it from Compose foundation and material3.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes of a clickable surface, at rest and focused. */
class ClickableSurfaceShape internal constructor(val shape: Shape, val focusedShape: Shape)

/** Container and content colors of a clickable surface, at rest and focused. */
class ClickableSurfaceColors internal constructor(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape) =
        ClickableSurfaceShape(shape, focusedShape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = contentColorFor(containerColor),
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)
}

/**
 * A surface that takes focus (in touch mode too, as on a TV) and runs onClick on a tap or on the
 * center/enter key; while focused it shows the focused shape and colors.
 */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    content: @Composable BoxScope.() -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val currentShape = if (focused) shape.focusedShape else shape.shape
    CompositionLocalProvider(LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor) {
        // Unlike tv-material's Surface, this has no enabled flag, long click, scale, border or
        // glow, and no pressed or disabled looks.
        Box(
            modifier = modifier
                .clip(currentShape)
                .background(if (focused) colors.focusedContainerColor else colors.containerColor, currentShape)
                // clickable is focusable only outside touch mode; a TV surface always is.
                .focusProperties { canFocus = true }
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            content = content,
        )
    }
}
