// Stand-in for the maker's pull-to-refresh library: the listener a BxRefreshLayout calls.
package co.galrilor.refresh

abstract class RefreshListenerAdapter {
    open fun onRefresh(refreshLayout: BxRefreshLayout?) {}

    open fun onLoadMore(refreshLayout: BxRefreshLayout?) {}
}
