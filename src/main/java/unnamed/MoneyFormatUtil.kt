package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyFormatUtil {
    /** At most two decimals, without trailing zeros: 0.25 → "0.25", 1.50 → "1.5", 3.0 → "3". */
    fun format(money: Float): String =
        BigDecimal(money.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
