package com.jallenia.base.data.bean

/**
 * A point reward: what was received, the new totals, and the secret that claims its double.
 * desType and accountType are set by the app to pick the reward dialog's text.
 */
data class ReceiveGoldData(
    var receivePoint: Int = 0,
    var point: Int = 0,
    var money: String = "",
    var doublePointSecret: String = "",
    /** 1 when the reward can still be doubled by a video. */
    var accessDoublePoint: Int = 0,
    /** Red-packet ladder: 1 when this stage gave phone fragments instead of points. */
    var status: Int = 0,
    var desType: Int = 0,
    var accountType: Int = 0
)
