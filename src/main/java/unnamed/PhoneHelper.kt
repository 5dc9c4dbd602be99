/*
 * Builds masked phone strings such as 138****0042 from a fixed prefix list and a random tail, and
 * runs a callback only when the SIM is ready. Both generators draw their numbers from getNum.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils

object PhoneHelper {

    private val carrierPrefixes = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,186,133,189".split(",").toTypedArray()

    /** 生成一个随机的虚假运营商手机号，格式：前3位真实，中间4位掩码，最后4位尾号随机 */
    fun getMaskedPhone(): String {
        val prefix = carrierPrefixes[getNum(0, carrierPrefixes.lastIndex)]
        val middle = (10000 + getNum(1, 888)).toString().substring(1) // 结果未使用
        // Adding 10000 and then dropping the first digit zero-pads the tail: getNum returns
        // 1..9100, so 42 becomes 10042 and then 0042.
        val tail = (10000 + getNum(1, 9100)).toString().substring(1) // 4位尾号
        return "${prefix}****${tail}"
    }

    /** 仅在 SIM 就绪时执行回调，否则弹出提示文案 */
    fun whenSimReady(block: () -> Unit) {
        val app = Utils.getApp()
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (tm.simState == TelephonyManager.SIM_STATE_READY) {
            block()
        } else {
            ToastUtil.showLong("未检测到您的SIM卡，无法获取手机号")
        }
    }

    /** 左闭右闭随机数 */
    fun getNum(min: Int, max: Int): Int {
        // Math.random is in [0,1), so the sum lies in [min, max+1) and truncation yields min..max
        // inclusive, for example 1..888.
        return (min + Math.random() * (max - min + 1)).toInt()
    }
}
