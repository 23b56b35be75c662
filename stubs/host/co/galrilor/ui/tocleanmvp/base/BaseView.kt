// Stand-in for the maker's MVP library: the view that a presenter registers with.
package co.galrilor.ui.tocleanmvp.base

interface BaseView<T> {
    fun setPresenter(presenter: T?)

    fun isActive(): Boolean
}
