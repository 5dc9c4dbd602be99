package unnamed

import com.jallenia.base.util.MMKVUtil

/**
 * The phone fragments collected from the red-packet ladder and the turntable (100 make the phone),
 * kept across starts.
 */
object RedPacketManager {
    private const val KEY_POINTS = "red_packet_mobile_fragment"

    var points: Int
        get() = MMKVUtil.get(KEY_POINTS, 0) as Int
        set(value) = MMKVUtil.save(KEY_POINTS, value)
}
