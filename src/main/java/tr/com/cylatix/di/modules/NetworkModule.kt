/*
 * Builds the Retrofit networking stack for Dagger. TokenInterceptor and an HttpLoggingInterceptor
 * go into one OkHttpClient. Retrofit uses that client as its call factory to create RestApi, with
 * Gson conversion and RxJava2 calls subscribed on the io scheduler. The header-name fields are
 * read by TokenInterceptor, which receives this module as its owner. Both body logging and the
 * staging endpoint depend on the build type being staging.
 */
package tr.com.cylatix.di.modules

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.local.SharedRepository
import tr.com.cylatix.data.model.BuildType
import tr.com.ckcamlibel.BuildConfig

/**
 * Provides dependencies for network stuff.
 */
@Module
class NetworkModule {

  val TOKEN_KEY = "authenticationToken"

  val PLATRFORM = "platform"

  val AREA = "area"

  val ANDROID = "android"

  val VERSION = "version"

  @Provides
  fun provideAuthInterceptor(
    sharedRepo: SharedRepository
  ): Interceptor = TokenInterceptor(this, sharedRepo)

  @Provides
  fun provideOkHttpClient(
      interceptor: Interceptor, httpLoggingInterceptor: HttpLoggingInterceptor
  ): OkHttpClient = OkHttpClient.Builder().apply {
    // Connecting may take up to 120 seconds, and reads and writes each time out after 60 seconds
    // of inactivity.
    connectTimeout(120, TimeUnit.SECONDS)
    readTimeout(60, TimeUnit.SECONDS)
    writeTimeout(60, TimeUnit.SECONDS)
    // Interceptors run in the order added, so the logger sees the request with the headers
    // TokenInterceptor added.
    addInterceptor(interceptor)
    addInterceptor(httpLoggingInterceptor)
  }.build()

  @Provides
  fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    // Full bodies are logged only when BUILD_TYPE matches the staging name; other builds log
    // nothing.
    level = if (BuildConfig.BUILD_TYPE == BuildType.staging.name) {
      HttpLoggingInterceptor.Level.BODY
    } else {
      HttpLoggingInterceptor.Level.NONE
    }
  }

  /**
   * This is read each time the API is built, so a saved staging endpoint applies to the screens
   * opened after it.
   */
  private val BASE_URL: String get() = run {
    if (BuildConfig.BUILD_TYPE == BuildType.staging.name) {
      CylaTixApp.endPoint.baseUrl
    } else {
      "https://mobapp.example/GATEWAY/"
    }
  }

  @Provides
  fun provideRestApi(
    okHttpClient: OkHttpClient,
    sharedRepo: SharedRepository
  ): RestApi = Retrofit.Builder()
      .baseUrl(BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .addCallAdapterFactory(
          RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
      ).callFactory(
         okHttpClient
      )
      .build()
      .create(RestApi::class.java)
}
