package com.jallenia.weather.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The detail page's minute-by-minute precipitation chart: one bar per value, scaled to the largest.
 */
class MinuteRainChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val values = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1889FF.toInt() }

    fun setData(data: List<Int>) {
        values.clear()
        values.addAll(data)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = values.maxOrNull() ?: return
        if (max <= 0) return
        val barWidth = width.toFloat() / values.size
        values.forEachIndexed { i, v ->
            val top = height - height * v.toFloat() / max
            canvas.drawRect(i * barWidth, top, (i + 1) * barWidth - 1, height.toFloat(), paint)
        }
    }
}
