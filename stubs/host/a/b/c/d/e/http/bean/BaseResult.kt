// Stand-in for the host's http plug-in: the common form of every answer.
package a.b.c.d.e.http.bean

open class BaseResult<T> {
    var msg: Int = 0
    var param: String = ""
    var data: T? = null
}
