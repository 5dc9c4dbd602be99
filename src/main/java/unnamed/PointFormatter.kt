package unnamed

/**
 * The points a reward pays, as the task list and the red-packet ladder show them. The server pays
 * each task and ladder stage its base amount whatever the balance, so the amount shown is
 * [points] plus [extra], as a whole number.
 */
object PointFormatter {
    fun format(balance: Int, extra: Int, points: Int): String = (points + extra).toString()
}
