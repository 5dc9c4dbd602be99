package com.jallenia.base.util

import java.io.File
import java.io.IOException

object FileUtil {

    /**
     * True when [filePath] is a file afterwards: an existing file, or a new empty one made together
     * with its missing folders. False for a folder at that path or when it cannot be made.
     */
    fun createOrExistsFile(filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.isDirectory && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            LogUtil.e(e)
            false
        }
    }
}
