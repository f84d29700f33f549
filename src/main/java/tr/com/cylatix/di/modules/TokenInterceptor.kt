/*
 * OkHttp interceptor that stamps each request with fixed headers plus a value from
 * SharedRepository. It then parses the response's JSON status and saves any returned token back
 * through saveLanguage.
 */
package tr.com.cylatix.di.modules

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import tr.com.cylatix.data.local.SharedRepository
import tr.com.cylatix.data.model.response.StatusResponse

internal class TokenInterceptor(val owner: NetworkModule, val sharedRepo: SharedRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        builder.addHeader(owner.TOKEN_KEY, sharedRepo.region)
        builder.addHeader(owner.AREA, "CAMLIBEL")
        builder.addHeader(owner.VERSION, "1.1.0")
        builder.addHeader(owner.PLATRFORM, owner.ANDROID)

        val response = chain.proceed(builder.build())

        val body = response.body()!!
        // The whole body is read into memory, which consumes the original stream.
        val bytes = body.bytes()
        val jsonString = String(bytes, Charsets.UTF_8)
        // A body that is not valid JSON makes fromJson throw, which fails the call; an empty body gives null.
        val responseDTO = Gson().fromJson(jsonString, StatusResponse::class.java)
        val responseStatus = responseDTO?.status
        responseStatus?.token?.let { sharedRepo.saveLanguage(it) }

        // The original body was consumed, so a new one is built from the same text and content
        // type so that callers can still read it.
        return response.newBuilder().body(ResponseBody.create(body.contentType(), jsonString)).build()
    }
}
