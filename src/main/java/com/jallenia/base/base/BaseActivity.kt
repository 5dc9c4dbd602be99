package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens: binds [getLayoutId] through DataBindingUtil, takes the view model named by
 * the type argument from ViewModelProvider, then runs initVar, initView, initDataObserver and
 * loadData in that order. Coroutines started with `launch` stop when the screen is destroyed.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    open fun initVar() {}

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {}

    /** True registers the screen with EventBus while it exists. */
    open fun regEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(javaClass, BaseViewModel::class.java)] as VM
        if (regEvent()) {
            EventBus.getDefault().register(this)
        }
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (regEvent()) {
            EventBus.getDefault().unregister(this)
        }
        cancel()
    }
}
