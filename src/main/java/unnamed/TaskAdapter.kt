/*
 * Binds daily point tasks to list rows: icon, title, description, reward text and an action
 * button. The numeric type chooses the icon, a progress suffix on the title, whether the row is
 * shown and the button label. A task is complete when completeNumber reaches total. Incomplete
 * rows get a red button with a label chosen by type, and complete rows get a gray button with a
 * fixed label. Button clicks go to the single listener set through setOnTaskClickListener.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.TaskCenterData
import com.csxc.safeweather.R

class TaskAdapter(layoutResId: Int, data: MutableList<TaskCenterData.PointDailyTask>?) :
    BaseQuickAdapter<TaskCenterData.PointDailyTask, BaseViewHolder>(layoutResId, data)  {

    interface OnTaskClickListener {
        fun onTaskClick(item: TaskCenterData.PointDailyTask)
    }

    /**
     * Stays null until setOnTaskClickListener is called; clicks before that do nothing because of
     * the safe call.
     */
    private var mListener: OnTaskClickListener? = null

    override fun convert(holder: BaseViewHolder, item: TaskCenterData.PointDailyTask) {

        // For types 1 to 7 a local drawable load follows into the same view and replaces this one.
        // The server icon therefore stays only for other types, and the visibility branch below
        // hides those rows.
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_task_icon))

        when (item.type) {
            1 -> {
                Glide.with(context).load(R.drawable.icon_1).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            2 -> {
                Glide.with(context).load(R.drawable.icon_2).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            3 -> {
                Glide.with(context).load(R.drawable.icon_3).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            // Type 4 reuses the type 3 drawable.
            4 -> {
                Glide.with(context).load(R.drawable.icon_3).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            5 -> {
                Glide.with(context).load(R.drawable.icon_4).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            6 -> {
                Glide.with(context).load(R.drawable.icon_5).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
            7 -> {
                Glide.with(context).load(R.drawable.icon_6).into(holder.getView<ImageView>(R.id.iv_task_icon))
            }
        }

        //任务标题、内容、金币数
        holder
            .setText(R.id.tv_task_title, item.title)
            .setText(R.id.tv_task_des, item.desc)
            .setText(
                R.id.tv_task_gold_num, "+" + PointFormatter.format(
                    PointInfoHelper.pointInfo.point,
                    0,
                    item.point
                )
            )

        // Types 1 and 3 overwrite the title set above. With title "X" and completeNumber 1, type 1
        // shows "X1/5" when total is 5, while type 3 always ends in "/3" whatever total is. Type 7
        // and any unlisted value make the row GONE.
        when (item.type) {
            1 -> {
                // Each branch sets visibility explicitly because holders are recycled. A row
                // hidden for one item must be shown again when it is bound to another.
                holder.itemView.visibility = View.VISIBLE
                holder.setText(
                    R.id.tv_task_title,
                    item.title + item.completeNumber + "/" + item.total
                )
            }

            2, 4, 5, 6 -> {
                holder.itemView.visibility = View.VISIBLE
            }

            3 -> {
                holder.itemView.visibility = View.VISIBLE
                holder.setText(
                    R.id.tv_task_title,
                    item.title + item.completeNumber + "/3"
                )
            }
            else -> holder.itemView.visibility = View.GONE
        }


        // A completeNumber equal to or above total counts as complete.
        if (item.completeNumber < item.total) {
            //完成度不够
            when (item.type) {
                1 -> {
                    holder.getView<TextView>(R.id.tv_task_button).text =
                        "看视频"

                }

                2 -> {
                    holder.getView<TextView>(R.id.tv_task_button).text =
                        "去抽奖"

                }

                3 -> {
                    holder.getView<TextView>(R.id.tv_task_button).text =
                        "去领取"

                }

                // Types 4, 5 and 6 share one label; any other type leaves the button text as it
                // was.
                4, 5, 6 -> {
                    holder.getView<TextView>(R.id.tv_task_button).text =
                        "去赚钱"

                }

                else -> {

                }
            }
            // The red background is applied to every incomplete row, whatever its type.
            holder.getView<TextView>(R.id.tv_task_button)
                .setBackgroundResource(R.drawable.bg_task_center_button_red)
        } else {
            holder.getView<TextView>(R.id.tv_task_button)
                .setBackgroundResource(R.drawable.bg_task_center_button_gray)
            holder.getView<TextView>(R.id.tv_task_button).text = "已完成"
        }

        // The listener is set again on each bind so the click uses this row's current item.
        // mListener is read at click time, so a listener set after binding still receives clicks.
        holder.getView<TextView>(R.id.tv_task_button).setOnClickListener {
            it.clickAnim()
            mListener?.onTaskClick(item)
        }

    }


    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOnTaskClickListener(listener: OnTaskClickListener) {
        mListener = listener
    }
}
