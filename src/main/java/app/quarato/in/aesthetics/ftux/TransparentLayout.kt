package app.quarato.`in`.aesthetics.ftux

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A dimmed full-screen overlay with a clear rounded window over a target view, grown by the
 * given margins.
 */
class TransparentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B3000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val target = RectF()
    private var margin = Rect()
    private var cornerRadius = 0f
    private var hasTarget = false

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setOverlayTargetCoordinates(left: Int, top: Int, right: Int, bottom: Int) {
        target.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        hasTarget = true
        invalidate()
    }

    fun setOverlayTransparentMargin(margins: Rect) {
        margin = Rect(margins)
        invalidate()
    }

    fun setOverlayTransparentCornerRadius(radiusDp: Int) {
        cornerRadius = radiusDp * resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        if (hasTarget) {
            val hole = RectF(target.left - margin.left, target.top - margin.top,
                    target.right + margin.right, target.bottom + margin.bottom)
            canvas.drawRoundRect(hole, cornerRadius, cornerRadius, clearPaint)
        }
    }
}
