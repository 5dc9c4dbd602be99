package unnamed

import com.jallenia.base.data.bean.SuggestionBean

/** The feedback categories offered on the feedback screen, each with its quick descriptions. */
object SuggestionData {
    fun getSuggestionList(): List<SuggestionBean>? = listOf(
        SuggestionBean("天气不准", "1", listOf("实时天气不准", "预报不准", "定位不准")),
        SuggestionBean("功能建议", "2", listOf("希望增加新功能", "操作不方便", "界面不好看")),
        SuggestionBean("广告问题", "3", listOf("广告太多", "广告无法关闭")),
        SuggestionBean("闪退卡顿", "4", listOf("打开闪退", "页面卡顿", "加载太慢")),
        SuggestionBean("其他", "5", null)
    )
}
