/*
 * Builds one shared Retrofit setup whose base URL is the doctor API path under SERVER. Its OkHttp
 * client has a network interceptor that adds an Accept header to every request. Callers take the
 * shared object from getInstance and call createApi to get an ApiService whose calls run through
 * this client and decode JSON bodies with Gson.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public Retrofit retrofit;
    public static ApiClient instance;
    // the server's address, from the system property server.url where it is set
    public static String SERVER = System.getProperty("server.url", "http://203.0.113.10");

    public ApiClient() {
        // SERVER is read only here, so a change to it after the first getInstance call does not
        // affect the shared instance. The trailing slash is needed because Retrofit rejects a base
        // URL that does not end in "/".
        String BASE_URL=SERVER+"/sampleapp/sampleapp_api/index.php/api/doctor/";

        OkHttpClient okHttpClient = new OkHttpClient.Builder()

                .addNetworkInterceptor(
                        new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) throws IOException {
                                Request request = chain.request();
                                Request.Builder requestBuilder = request.newBuilder();
                                // addHeader appends rather than replaces, so a request that
                                // already carries an Accept header would send two.
                                requestBuilder.addHeader("Accept", "Application/JSON");
                                return chain.proceed(requestBuilder.build());

                            }
                        }
                ).build();



        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)

                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }


    /**
     * Synchronized so that concurrent first calls still create exactly one ApiClient. Every later
     * call returns that same object.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * Each call builds a new ApiService proxy from the shared Retrofit and OkHttp client.
     */
    public ApiService createApi() {
        return retrofit.create(ApiService.class);
    }


}
