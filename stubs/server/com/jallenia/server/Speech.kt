/*
 * Part of the replacement backend (see BackendServer): text-to-speech for text2audio, handed on to
 * Debian's espeak-ng (Mandarin voice), which answers WAV audio.
 */
package com.jallenia.server

import java.io.IOException

internal object Speech {
    fun synthesize(text: String): ByteArray {
        val process = ProcessBuilder("espeak-ng", "-v", "cmn", "--stdout", "--stdin")
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        process.outputStream.use { it.write(text.toByteArray()) }
        val wav = process.inputStream.use { it.readBytes() }
        if (process.waitFor() != 0 || wav.isEmpty()) throw IOException("espeak-ng exited with ${process.exitValue()}")
        return wav
    }
}
