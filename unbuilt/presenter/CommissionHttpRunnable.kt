/*
 * Runs one request: it builds a callback tied to this runnable, then sends the BXRequest through
 * the IHttp binder or runs it locally.
 */
package co.galrilor.android.plugin.welfare.presenter

import a.b.c.d.e.http.BXRequest
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.ext.exec

class CommissionHttpRunnable(
    private val iHttpBinder: IHttp?,
    private val bx: BXRequest,
    private val presenter: CommissionPresenter,
    presenter1: CommissionPresenter,
    presenter2: CommissionPresenter
) : Runnable {
    override fun run() {
        // Each run creates a new callback, so replies from separate runs stay apart.
        val callBack = CommissionHttpCallBack(this)
        // Without a bound remote service the request is executed locally
        if (iHttpBinder == null) {
            bx.exec(callBack)
        } else {
            iHttpBinder.callHttp(bx, callBack)
        }
    }
}
