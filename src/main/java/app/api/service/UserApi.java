/*
 * User API client whose constructor only passes its OkHttpClient to HttpApi.
 */
package app.api.service;

import app.net.http.HttpApi;

import okhttp3.OkHttpClient;

public class UserApi extends HttpApi {
    public UserApi(final OkHttpClient client) {
        super(client);
    }
}
