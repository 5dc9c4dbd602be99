package com.jallenia.weather.util.adapter

import androidx.annotation.DrawableRes

/** One row of the consent dialogs' permission list. */
data class AgreementModel(@DrawableRes val icon: Int, val content: String)
