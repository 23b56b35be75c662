// Stand-in for the maker's MVP library: creates the presenter before initView and tells it when
// the activity is destroyed.
package co.galrilor.ui.tocleanmvp.base

abstract class BaseMvpActivity<P : BasePresenter> : BaseActivity() {
    protected lateinit var mPresenter: P

    abstract fun initPresenter()

    override fun beforeInitView() {
        initPresenter()
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }
}
