package com.jallenia.base.data.bean

import java.io.Serializable

/** The task centre: sign-in state, point totals, daily and newbie tasks. */
data class TaskCenterData(
    var continuityDays: Int = 0,
    /** 1 when today's sign-in is done. */
    var signed: Int = 0,
    /** 1 when today's sign-in reward has been doubled. */
    var doubleSigned: Int = 0,
    var doubleSignedSecret: String? = null,
    var point: Int = 0,
    var money: String = "",
    var todayPoint: Int = 0,
    var pointDailyTaskList: ArrayList<PointDailyTask> = ArrayList(),
    var newbieTaskList: ArrayList<NewbieTask> = ArrayList()
) : Serializable {

    data class PointDailyTask(
        var type: Int = 0,
        var title: String? = null,
        var desc: String? = null,
        var icon: String? = null,
        var point: Int = 0,
        var total: Int = 0,
        var completeNumber: Int = 0
    ) : Serializable

    /** type 1 = bind mobile, 2 = bind WeChat; isComplete -1 = reward claimed. */
    data class NewbieTask(
        var type: Int = 0,
        var title: String? = null,
        var desc: String? = null,
        var icon: String? = null,
        var point: Int = 0,
        var isComplete: Int = 0
    ) : Serializable
}
