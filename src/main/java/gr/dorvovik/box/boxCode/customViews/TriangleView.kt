/*
 * Draws a filled triangle with Canvas.drawVertices. onMeasure places the three corners at fixed
 * pixel spots and onDraw reads them, relying on the framework measuring before it draws.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

@SuppressLint("AppCompatCustomView")
class TriangleView : View {

    private var paint = Paint()
    private var point1 = Point()
    private var point2 = Point()
    private var point3 = Point()
    /**
     * Holds one color per vertex. The canvas reads these from index 0, one for each vertex it
     * draws.
     */
    private val verticesColors = intArrayOf(
        Color.LTGRAY, Color.LTGRAY, Color.LTGRAY,
        Color.BLACK, Color.BLACK, Color.BLACK
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null canvas draws nothing. The count 6 passed below is the number of floats in verts,
     * which makes three x,y vertices.
     */
    fun createTriangleBitmap(canvas: Canvas?) {
        // creating triangle
        val verts = floatArrayOf(
            point1.x.toFloat(), point1.y.toFloat(),
            point2.x.toFloat(), point2.y.toFloat(),
            point3.x.toFloat(), point3.y.toFloat()
        )

        // filling triangle with gradiant
        canvas?.drawVertices(
            Canvas.VertexMode.TRIANGLES, 6, verts, 0, null, 0, verticesColors, 0, null,
            0, 0, Paint()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        createTriangleBitmap(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Puts the corners at (0,0), (100,0) and (100,100) pixels whatever size was measured, so
        // the right angle sits top-right.
        point1.x = 0
        point1.y = 0
        point2.x = 100
        point2.y = 0
        point3.x = 100
        point3.y = 100

    }
}
