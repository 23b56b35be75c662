// Stand-in for the maker's pull-to-refresh library: holds the list; startRefresh and startLoadMore
// call the listener in place of the pull gestures.
package co.galrilor.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BxRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: RefreshListenerAdapter? = null
    private var enableRefresh = true
    private var refreshing = false
    private var loadingMore = false

    fun setOnRefreshListener(listener: RefreshListenerAdapter) {
        this.listener = listener
    }

    fun setEnableRefresh(enable: Boolean) {
        enableRefresh = enable
    }

    fun startRefresh() {
        if (!enableRefresh || refreshing) return
        refreshing = true
        listener?.onRefresh(this)
    }

    fun startLoadMore() {
        if (loadingMore) return
        loadingMore = true
        listener?.onLoadMore(this)
    }

    fun finishRefreshing() {
        refreshing = false
    }

    fun finishLoadMore() {
        loadingMore = false
    }
}
