package com.jallenia.base.data.bean

/** Upload credentials for the feedback picture. */
data class OSSBean(
    var cname: String? = null,
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null
)
