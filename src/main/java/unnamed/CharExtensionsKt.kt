/*
 * Small character helpers: a broad whitespace test, a radix range check and a digit lookup.
 */
package unnamed

internal fun Char.isWhitespaceOrSpace(): Boolean = isWhitespace() || Character.isSpaceChar(this)


/**
 * Returns radix unchanged when it lies in 2..36.
 */
internal fun checkRadix(radix: Int): Int {
    if (!IntRange(Character.MIN_RADIX, Character.MAX_RADIX).contains(radix)) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(Character.MIN_RADIX, Character.MAX_RADIX)}")
    }
    return radix
}


/**
 * Returns -1 for characters that are not digits in radix.
 */
internal fun Char.digitOf(radix: Int): Int = Character.digit(code, radix)
