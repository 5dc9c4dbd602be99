package unnamed

import com.jallenia.base.data.bean.TaskCenterData

/** The task centre's data as last loaded, for the pages that complete its tasks. */
object TaskCenterManager {
    private var taskCenterData: TaskCenterData? = null

    fun update(data: TaskCenterData) {
        taskCenterData = data
    }

    /** Null until the task centre has loaded once. */
    fun getTaskCenterData(): TaskCenterData? = taskCenterData
}
