/*
 * Wraps single account and social-login calls from ApiDataService as asynchronous requests that
 * report back through a ServiceCallback. Each method gets the service from API.getAPIService(),
 * enqueues the call and returns at once. Retrofit's outcome then becomes one callback: a 2xx
 * response passes the parsed body to returnResult, a non-2xx response passes the HTTP reason
 * phrase to returnError, and a network or conversion failure passes the exception message to
 * returnError.
 */
package com.garraren.taxi.taxivungtau.networking;

import com.garraren.taxi.taxivungtau.config.Config;
import com.garraren.taxi.taxivungtau.networking.host_interface.API;
import com.garraren.taxi.taxivungtau.networking.model.GeneralResponse;
import com.garraren.taxi.taxivungtau.networking.model.UserLoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseService {
    /**
     * Asks the server to resend an activation code for phone; the phone travels in the URL query
     * of a POST that has no body.
     */
    public static void resendActiveCode(String phone, final ServiceCallback<GeneralResponse> callback) {
        API.getAPIService().resendactive(phone).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // isSuccessful means a status from 200 to 299; body() can still be null for an
                // empty 2xx reply, and that null is handed to returnResult unchanged.
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    // For a 404, for example, this passes the status line's reason phrase, such as
                    // "Not Found", rather than any error body the server sent.
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Reached on connection errors and on failures converting the body; getMessage can
                // return null, so returnError may receive null.
                callback.returnError(t.getMessage());
            }
        });
    }


    /**
     * Submits the activation code for phone and reports the outcome the same way as
     * resendActiveCode.
     */
    public static void activeAccount(String phone, String code, final ServiceCallback<GeneralResponse> callback) {
        API.getAPIService().active(phone, code).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }


    /**
     * Sends code and token to the /auth/xacthucSms endpoint and, on success, returns a
     * UserLoginResponse like the social logins below.
     */
    public static void activeFaceGoogleAccount(String code, String token, final ServiceCallback<UserLoginResponse> callback) {
        API.getAPIService().xacThucFaceGoogle(code, token).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }

    /**
     * Logs in with a Facebook user id and token. The fixed company id and the literal "Android"
     * are sent with them, and Config.mNotifyKey is read when this method runs, so whatever value
     * it holds at that moment is what the server receives.
     */
    public static void loginFace(String userId, String token, final ServiceCallback<UserLoginResponse> callback) {
        API.getAPIService().loginByFacebook("2E65", userId, token, "Android", Config.mNotifyKey).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }


    /**
     * Sends the phone number sdt and its code together with the Facebook user id and token, using
     * the same company id, os and notify key as loginFace.
     */
    public static void dangKySdtFace(final String sdt, final String code, String userId, String token, final ServiceCallback<UserLoginResponse> callback) {
        API.getAPIService().loginThemSdtFacebook("2E65", sdt, code, userId, token, "Android", Config.mNotifyKey).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }

    /**
     * Google counterpart of loginFace, with the same parameters, fixed values and callback
     * handling.
     */
    public static void loginGoogle(String userId, String token, final ServiceCallback<UserLoginResponse> callback) {
        API.getAPIService().loginByGoogle("2E65", userId, token, "Android", Config.mNotifyKey).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }


    /**
     * Google counterpart of dangKySdtFace, calling the capnhatsdtGoogle endpoint.
     */
    public static void dangKySdtGoogle(final String sdt, final String code, String userId, String token, final ServiceCallback<UserLoginResponse> callback) {
        API.getAPIService().loginThemSdtGoogle("2E65", sdt, code, userId, token, "Android", Config.mNotifyKey).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    callback.returnResult(response.body());
                } else {
                    callback.returnError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                callback.returnError(t.getMessage());
            }
        });
    }
}
