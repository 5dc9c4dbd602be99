package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup

object ViewUtil {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** Detaches [view] from its parent, so that it can be added to another container. */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
