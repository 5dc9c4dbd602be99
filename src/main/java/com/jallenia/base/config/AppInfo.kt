package com.jallenia.base.config

/**
 * The build's own facts.
 */
object AppInfo {

    /** The distribution channel this build is published on. */
    const val channel = "official"
}
