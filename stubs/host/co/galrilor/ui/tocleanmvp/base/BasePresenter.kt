// Stand-in for the maker's MVP library: the presenter's life cycle.
package co.galrilor.ui.tocleanmvp.base

interface BasePresenter {
    fun start()

    fun onDestory()
}
