package com.melsanor.kaoyan

import android.app.Activity
import com.melsanor.comm_core.net.HttpRequest
import com.melsanor.comm_core.net.HttpUtils
import com.melsanor.kaoyan.api.AppApi
import com.melsanor.kaoyan.api.VideoConfig
import com.melsanor.kaoyan.session.ServerConfig
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    open class First : Activity()
    class Second : First()

    @Test
    fun startSetsInstanceHeadersAndServer() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance())
        val headers = HttpUtils.getHashMap()
        assertEquals("2", headers["platform"])
        assertEquals("1.1.4", headers["v"])
        assertEquals("100002", headers["app_id"])
        assertTrue(headers["uuid"]!!.isNotEmpty())
        assertEquals("", headers["registrationid"])
        assertEquals("", headers["userId"])
        assertEquals("", headers["X-Api-Key"])

        val url = HttpUrl.get(ServerConfig.getBaseUrl())
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":[]}"""))
            server.start(InetAddress.getByName(url.host()), url.port())
            assertEquals(200, runBlocking { HttpRequest.create(AppApi::class.java).getSecond() }.code)
            assertEquals("2", server.takeRequest().getHeader("platform"))
        }
    }

    @Test
    fun activityStackFollowsActivities() {
        MyApplication.activityStack2.clear()
        val first = Robolectric.buildActivity(First::class.java).create()
        val second = Robolectric.buildActivity(Second::class.java).create()
        val third = Robolectric.buildActivity(First::class.java).create()
        assertEquals(listOf(first.get(), second.get(), third.get()), MyApplication.activityStack2)

        MyApplication.finishActivity(First::class.java)
        assertTrue(first.get().isFinishing)
        assertFalse(second.get().isFinishing || third.get().isFinishing)

        MyApplication.finishAll()
        assertTrue(second.get().isFinishing && third.get().isFinishing)
        first.destroy()
        assertEquals(listOf(second.get(), third.get()), MyApplication.activityStack2)
    }

    @Test
    fun videoConfig() {
        assertEquals(VideoConfig.VideoQuality.hd, VideoConfig.VideoQuality.valueOf("hd"))
        assertEquals(2, VideoConfig.getModeTwo())
        assertEquals("backplay", VideoConfig.getPlayKey())
    }
}
