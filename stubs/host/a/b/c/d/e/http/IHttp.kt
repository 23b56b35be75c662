// Stand-in for the host's http plug-in: the interface of its binder.
package a.b.c.d.e.http

import android.os.IBinder

interface IHttp {
    fun callHttp(request: BXRequest, callBack: HttpCallBack)

    fun removeHttpByTag(tag: String)

    object Stub {
        @JvmStatic
        fun asInterface(binder: IBinder?): IHttp? = binder?.queryLocalInterface("a.b.c.d.e.http.IHttp") as IHttp?
    }
}
