package com.jallenia.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals

/** Talks to the replacement backend as the app's net layer does: form POSTs, the token header. */
class BackendClient(private val server: BackendServer) {
    private val http = OkHttpClient()
    var token: String? = null

    /** The whole envelope. */
    fun call(path: String, vararg params: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl + path).post(form)
            .apply { token?.let { header("token", it) } }.build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The data of a call that must succeed. */
    fun data(path: String, vararg params: Pair<String, String>): JsonObject {
        val envelope = call(path, *params)
        assertEquals(envelope.toString(), 0, envelope["code"].asInt)
        return envelope["data"].asJsonObject
    }

    fun registerTourist() {
        token = data("doRegisterTourist")["token"].asString
    }
}
