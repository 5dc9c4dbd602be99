package com.jallenia.base.data.bean

/** The welfare hall's lotteries by state. */
data class LotteryData(
    var ongoingLotteryVoList: ArrayList<LotteryItem> = ArrayList(),
    var notStartLotteryVoList: ArrayList<LotteryItem> = ArrayList(),
    var endLotteryVoList: ArrayList<LotteryItem> = ArrayList()
) {
    /** type: 0 not started, 1 ongoing, 2 ended; joined: 2 = joined and not won. */
    data class LotteryItem(
        var type: Int = 0,
        var lotteryImage: String? = null,
        var lotteryTitle: String? = null,
        var lotteryPrice: String? = null,
        var winnerNumber: Int = 0,
        var lotteryTimeDesc: String? = null,
        var phaseNumber: Int = 0,
        /** Draw time, epoch milliseconds. */
        var lotteryTime: Long = 0L,
        var joined: Int = 0,
        /** elapsedRealtime of the first bind (app side). */
        var ealTime: Long = 0L
    )
}
