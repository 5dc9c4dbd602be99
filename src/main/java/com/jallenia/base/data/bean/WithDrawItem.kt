package com.jallenia.base.data.bean

/** One withdraw option of the app config. */
class WithDrawItem
