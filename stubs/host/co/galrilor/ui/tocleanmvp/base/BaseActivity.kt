// Stand-in for the maker's MVP library: an activity whose content is bindLayout(), then initView.
package co.galrilor.ui.tocleanmvp.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

abstract class BaseActivity : Activity() {
    protected lateinit var mContext: Context

    abstract fun bindLayout(): Int

    abstract fun initView(view: View?)

    internal open fun beforeInitView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val root: View = layoutInflater.inflate(bindLayout(), null)
        setContentView(root)
        beforeInitView()
        initView(root)
    }
}
