package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp
import com.valdato.radd.foundations.HexColor

// Draws the right half of a circle, shifted left by half its size
@Composable
fun HalfCircle(sizeDp: Dp, color: HexColor) {
    // The offset moves the canvas left by half its width so only the right half of the circle
    // shows, e.g. a 40dp canvas starts at -20dp.
    Canvas(
        modifier = Modifier
            .width(sizeDp)
            .size(sizeDp)
            .offset(x = -sizeDp / 2)
    ) {
        val width = sizeDp.toPx()
        val height = sizeDp.toPx()
        val arcSize = Size(width, height)
        val paint = Paint().apply { this.color = color.color }
        // Bounds span the whole canvas, so the arc's circle has a diameter of sizeDp; starting at
        // -90° (top) and sweeping 180° clockwise with useCenter draws the right-hand half as a
        // filled wedge.
        drawContext.canvas.drawArc(
            bounds = Rect(
                left = 0f,
                top = 0f,
                right = arcSize.width,
                bottom = arcSize.height
            ),
            startAngle = -90f,
            sweepAngle = 180f,
            useCenter = true,
            paint = paint
        )
    }
}
