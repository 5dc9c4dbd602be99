package com.jallenia.base.data.bean

/** A login session: the token the backend knows the user by, the chosen city and the user. */
data class LoginInfoBean(
    var token: String? = null,
    var chooseCityId: Int = 0,
    var userInfo: UserInfo? = null
) {
    /** mobile is set once a phone is bound, openid once WeChat is bound. */
    data class UserInfo(
        var nickname: String? = null,
        var headimgurl: String? = null,
        var mobile: String? = null,
        var openid: String? = null
    )
}
