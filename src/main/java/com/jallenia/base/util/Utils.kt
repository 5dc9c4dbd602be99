package com.jallenia.base.util

import android.app.Application

/**
 * The running application, for code that has no Context of its own.
 */
object Utils {

    /** The process's Application, as the framework's ActivityThread holds it. */
    @JvmStatic
    fun getApp(): Application {
        return Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application
    }
}
