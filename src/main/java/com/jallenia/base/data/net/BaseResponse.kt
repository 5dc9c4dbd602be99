package com.jallenia.base.data.net

/**
 * The envelope of every backend answer: {"code": 0, "msg": "...", "data": ...}.
 * code 0 means success; any other code is a failure whose reason is msg.
 */
data class BaseResponse<T>(
    val code: Int = -1,
    val msg: String? = null,
    val data: T? = null
) {
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 0
    }
}
