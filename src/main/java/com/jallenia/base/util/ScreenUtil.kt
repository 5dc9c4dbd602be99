package com.jallenia.base.util

object ScreenUtil {

    /** The screen's width in pixels. */
    fun getScreenWidth(): Int = Utils.getApp().resources.displayMetrics.widthPixels
}
