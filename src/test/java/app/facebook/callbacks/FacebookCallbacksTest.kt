/*
 * Checks that CompletionRunnable, GraphRequestCallback and ResultCallable each pass their result
 * to the callback they were built with. The shared events list records the calls in order.
 */
package app.facebook.callbacks

import android.app.Application
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.d_2
import com.facebook.e_2
import com.facebook.h_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacebookCallbacksTest {

    @Test
    fun eachCallbackHandsTheResultToTheCallbackItWasBuiltWith() {
        val events = mutableListOf<String>()
        val client = d_2()
        // Running it must raise client.refreshes to 1 and call the lambda with a null token.
        CompletionRunnable(client, AccessToken.a_2 { token -> events += "refreshed:$token" }).run()
        assertEquals(1, client.refreshes)

        val response = h_2(JSONObject().put("id", "42"))
        // b hands the response on, and the lambda receives the JSON holding id 42.
        GraphRequestCallback(GraphRequest.d_2 { json, _ -> events += "graph:" + json.getString("id") }).b(response)

        // call returns null after the lambda has run.
        assertNull(ResultCallable(e_2.b_2 { events += "initialized" }).call())
        assertEquals(listOf("refreshed:null", "graph:42", "initialized"), events)
    }
}
