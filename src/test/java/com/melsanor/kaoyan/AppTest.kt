/*
 * Robolectric tests of start-up headers, the session and stores, the activity stack and the
 * request shapes of AppApi. api() queues one canned envelope on MockWebServer and points
 * HttpRequest at it, and sent() reads back the path and body of the oldest request. The header map
 * and SharedPreferences outlive a single test, so clear() wipes the preferences after each one.
 */
package com.melsanor.kaoyan

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.melsanor.comm_core.net.HttpRequest
import com.melsanor.comm_core.net.HttpUtils
import com.melsanor.kaoyan.api.AppApi
import com.melsanor.kaoyan.api.VideoConfig
import com.melsanor.kaoyan.entity.LoginUserInfo
import com.melsanor.kaoyan.session.*
import kotlinx.coroutines.runBlocking
import okhttp3.*
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Two First activities and one subclass let activityStack see which of them
     * finishActivity(First) ends.
     */
    open class First : Activity()
    class Second : First()

    /**
     * This is the same map that HttpRequest copies onto requests, so clearing it here changes what
     * is sent.
     */
    private val headers = HttpUtils.getHashMap()
    private val server = MockWebServer()

    /**
     * user(7) gives token "t7" and user_id 7, and leaves nickname and head_url null.
     */
    private fun user(id: Int) = GsonUtils.fromJson("""{"token":"t$id","user":{"user_id":$id}}""", LoginUserInfo::class.java)

    private fun api(data: String, code: Int = 200): AppApi {
        /**
         * The HTTP status stays MockResponse's default 200, so BaseModel.code comes only from the
         * body. errorAnswer passes 401 with data null.
         */
        server.enqueue(MockResponse().setBody("""{"code":$code,"msg":"m","data":$data}"""))
        HttpRequest.setBaseUrl(server.url("/").toString())
        return HttpRequest.create(AppApi::class.java)
    }

    /**
     * takeRequest blocks until a request has arrived. For example, getSecond yields
     * "/index.php?r=project/second app_id=100002".
     */
    private fun sent() = server.takeRequest().let { it.path + " " + it.body.readUtf8() }

    @After
    fun clear() {
        // Clearing preferences keeps login and project choices out of the next test. The defaults
        // checked in chosenProjectIsKept and firstLaunchUntilSaved rely on this.
        server.shutdown()
        SPUtils.getInstance().clear()
    }

    @Test
    fun start() = runBlocking {
        // The application's onCreate has already filled the headers; logged out, userId and
        // X-Api-Key are "" rather than absent.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance())
        val names = listOf("platform", "v", "app_id", "registrationid", "userId", "X-Api-Key")
        assertEquals(listOf("2", "1.1.4", "100002", "", "", ""), names.map { headers[it] })
        assertTrue(headers["uuid"]!!.isNotEmpty())
        server.enqueue(MockResponse().setBody("""{"code":200}"""))
        // The server binds to the configured base_url itself, so the request uses HttpRequest
        // exactly as the app set it up.
        val url = HttpUrl.get(ServerConfig.getBaseUrl())
        server.start(InetAddress.getByName(url.host()), url.port())
        assertEquals(200, HttpRequest.create(AppApi::class.java).getSecond().code)
    }

    @Test
    fun loginSurvivesRestartAndLogoutEmptiesHeaders() {
        SessionManager.login(user(7))
        assertEquals("t7", UserStore.getUserInfo().getToken())
        // Emptying the map and rerunning onCreate shows the login is read back from storage:
        // user_id 7 gives "7" and the token gives "t7".
        headers.clear()
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(listOf("7", "t7"), listOf(headers["userId"], headers["X-Api-Key"]))
        SessionManager.logout()
        assertFalse(UserStore.isLoggedIn())
        assertEquals(listOf("", ""), listOf(headers["userId"], headers["X-Api-Key"]))
        // A user_id of 0 counts as logged out even after login.
        SessionManager.login(user(0))
        assertFalse(UserStore.isLoggedIn())
        assertEquals("", headers["userId"])
    }

    @Test
    fun profileEditsAreKept() {
        SessionManager.login(user(7))
        UserStore.setNickname("bob")
        UserStore.setHeadUrl("h.png")
        assertTrue(SPUtils.getInstance().getString("USER_INFO").contains(""""nickname":"bob","head_url":"h.png""""))
        assertEquals("7", headers["userId"])
    }

    @Test
    fun chosenProjectIsKept() {
        assertEquals("工商硕士", UserStore.getSkuName())
        UserStore.setSkuName("公共管理硕士")
        assertEquals("公共管理硕士", UserStore.getSkuName())
    }

    @Test
    fun firstLaunchUntilSaved() {
        assertTrue(FirstLaunchStore.isFirstLaunch())
        FirstLaunchStore.setFirstLaunch(false)
        assertFalse(FirstLaunchStore.isFirstLaunch())
    }

    @Test
    fun activityStack() {
        // The list is static, so it is cleared first; created activities join it in creation
        // order.
        MyApplication.activities.clear()
        val (first, second, third) = listOf(First::class.java, Second::class.java, First::class.java)
            .map { Robolectric.buildActivity(it).create() }
        MyApplication.finishActivity(First::class.java)
        // Only the earliest First finishes; the later First and the Second are untouched.
        assertEquals(listOf(true, false, false), MyApplication.activities.map { it.isFinishing })
        // A destroyed activity leaves the list, so finishAll marks just the two that remain.
        first.destroy()
        MyApplication.finishAll()
        assertEquals(listOf(second.get(), third.get()), MyApplication.activities.filter { it.isFinishing })
    }

    @Test
    fun uploadImage() = runBlocking {
        val file = RequestBody.create(MediaType.get("image/png"), "png")
        val answer = api("""{"url":"u"}""").uploadImage(MultipartBody.Part.createFormData("file", "a.png", file))
        assertEquals("u", answer.data!!.url)
        assertTrue(sent().startsWith("/index.php?r=upload/image --"))
    }

    @Test
    fun updateUserSendsLogin() = runBlocking {
        SessionManager.login(user(7))
        assertEquals("bob", api("""{"nickname":"bob","head":"h"}""").updateUser("bob", "h").data!!.nickname)
        val request = server.takeRequest()
        assertEquals("nickname=bob&head=h", request.body.readUtf8())
        assertEquals(listOf("7", "t7"), listOf(request.getHeader("userId"), request.getHeader("X-Api-Key")))
    }

    @Test
    fun getSecond() = runBlocking {
        assertEquals("MBA", api("""[{"id":1,"name":"MBA"}]""").getSecond().data!![0].name)
        assertEquals("/index.php?r=project/second app_id=100002", sent())
    }

    @Test
    fun pageDetailsOfChosenProject() = runBlocking {
        UserStore.setSkuId(3)
        assertEquals("T", api("""{"title":"T","content":"C"}""").requestPageDetails("home").data!!.title)
        // project_second_id is taken from the stored sku id 3.
        assertEquals("/index.php?r=/page/info page_id=home&app_id=100002&project_second_id=3", sent())
    }

    @Test
    fun checkUpdate() = runBlocking {
        assertTrue(api("""{"is_update":true,"version":"1.2.0"}""").checkUpdate().data!!.is_update)
        assertEquals("/index.php?r=/app/upgrade app_id=100002&platform=Android&version=1.1.4", sent())
    }

    @Test
    fun errorAnswer() = runBlocking {
        assertEquals(401, api("null", 401).updateUser("bob", "h").code)
    }

    @Test
    fun videoConfig() {
        assertEquals(listOf(2, "backplay"), listOf(VideoConfig.getModeTwo(), VideoConfig.getPlayKey()))
    }
}
