// Stand-in for the host's http plug-in: the callback of one request.
package a.b.c.d.e.http

interface HttpCallBack {
    fun onSuccess(reqObj: String?, res: String)

    fun onFail(reqObj: String?, errorString: String)

    fun on40000Page(reqObj: String)

    abstract class Stub : HttpCallBack
}
