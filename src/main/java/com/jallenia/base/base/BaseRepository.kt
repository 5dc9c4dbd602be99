package com.jallenia.base.base

/**
 * Base of the repositories a view model names as its type argument; [BaseViewModel.mRepository]
 * makes one through its no-argument constructor.
 */
open class BaseRepository<T>
