/*
 * Thin wrappers over android.util.Log at debug and error levels. The overloads without a tag use
 * TAG, and e(Throwable) logs the message with its stack trace.
 */
package com.jallenia.base.util

import android.util.Log

/**
 * Logcat output under one default tag.
 */
object LogUtil {

    private const val TAG = "LogUtil"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
