package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData

/**
 * One row per newbie task (type 1 binds a mobile, type 2 WeChat): icon, title, description, the
 * reward, and a button that claims it once the binding is done (isComplete 1).
 */
class NewbieTaskAdapter(layoutResId: Int, data: MutableList<TaskCenterData.NewbieTask>?) :
    BaseQuickAdapter<TaskCenterData.NewbieTask, BaseViewHolder>(layoutResId, data) {

    interface OnTaskClickListener {
        fun onTaskClick(task: TaskCenterData.NewbieTask)
    }

    private var mListener: OnTaskClickListener? = null

    override fun convert(holder: BaseViewHolder, item: TaskCenterData.NewbieTask) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_task_icon))
        holder.setText(R.id.tv_task_title, item.title)
            .setText(R.id.tv_task_des, item.desc)
            .setText(R.id.tv_task_gold_num, "+${item.point}")
        holder.getView<TextView>(R.id.tv_task_button).apply {
            text = if (item.isComplete == 1) "领取" else "去完成"
            setOnClickListener {
                it.clickAnim()
                mListener?.onTaskClick(item)
            }
        }
    }

    fun setOnTaskClickListener(listener: OnTaskClickListener) {
        mListener = listener
    }
}
