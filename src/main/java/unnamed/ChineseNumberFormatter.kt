/*
 * Writes hundreds, tens and units, dropping a zero units digit and marking a skipped tens digit
 * with 零.
 */
package unnamed

/** Numbers 0..999 in Chinese numerals, as the lots are numbered: 7 → 七, 15 → 十五, 100 → 一百. */
object ChineseNumberFormatter {
    private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    fun formatNumber(number: Int): String {
        if (number < 10) return DIGITS[number]
        // Teens leave out a leading 一: 15 gives 十五.
        if (number < 20) return "十" + (if (number % 10 == 0) "" else DIGITS[number % 10])
        if (number < 100) {
            return DIGITS[number / 10] + "十" + (if (number % 10 == 0) "" else DIGITS[number % 10])
        }
        val rest = number % 100
        return DIGITS[number / 100] + "百" + when {
            rest == 0 -> ""
            // 105 gives 一百零五; 110 takes the next branch, giving 一百一十.
            rest < 10 -> "零" + DIGITS[rest]
            else -> DIGITS[rest / 10] + "十" + (if (rest % 10 == 0) "" else DIGITS[rest % 10])
        }
    }
}
