// Stand-in for the host's http plug-in: the pool that requests run on.
package a.b.c.d.e.http.utils

import java.util.concurrent.Executors

object ThreadPoolUtils {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }
}
