// Stand-in for the maker's login library: the values that the login keeps for the session, in memory.
package co.galrilor.android.test.login

object LoginUtil {
    private val cache = HashMap<String, String>()

    @JvmStatic
    fun setCacheValue(key: String, value: String) {
        cache[key] = value
    }

    @JvmStatic
    fun getCacheValue(key: String): String = cache[key] ?: ""
}
