package com.jallenia.weather.view

import androidx.viewpager.widget.PagerAdapter

/** Base of the app's ViewPager adapters, whose pages are plain views. */
abstract class BasePagerAdapter : PagerAdapter()
