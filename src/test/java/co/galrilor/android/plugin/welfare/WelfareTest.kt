package co.galrilor.android.plugin.welfare

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.welfare.server.CommissionServer
import co.galrilor.android.plugin.welfare.utils.setUserToken
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Plays the host's part: starts the server stand-in and sets what the host sets before it starts a
 * screen of the plug-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class WelfareTest {
    lateinit var server: CommissionServer

    @Before
    fun startHost() {
        // The second argument makes the server's threads daemons, so a server left running cannot
        // keep the test JVM alive.
        server = CommissionServer().apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        CommonInit.ctx = RuntimeEnvironment.getApplication()
        // This must come after ctx is set, because setServerUrl writes to the preferences of
        // CommonInit.ctx.
        setServerUrl(server.baseUrl)
        setUserToken("user-token")
    }

    @After
    fun stopHost() {
        server.stop()
    }

    fun setServerUrl(url: String) {
        // commit writes at once, so the URL is in place before a started screen reads it.
        PreferenceManager.getDefaultSharedPreferences(CommonInit.ctx).edit().putString("temp-url-main", url).commit()
    }

    /**
     * Runs the main looper, moving its clock on by a frame at each step so that Glide's pictures
     * arrive, until the background requests have answered and [done] holds.
     */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            // Gives up with IllegalStateException after 10 seconds of wall time.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun <A : Activity> start(screen: Class<A>, extra: Pair<String, String>? = null): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        if (extra != null) intent.putExtra(extra.first, extra.second)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
