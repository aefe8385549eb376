/*
 * Sends HTTP requests through one shared AsyncHttpClient and turns each JSON reply into a typed
 * response object for a ResultCallback. The three public send helpers all lead into sendRequest.
 * sendRequest shows the callback's loading dialog, attaches the stored Authorization value and
 * picks the client call by method and by whether form params or a JSON body were given. One
 * handler covers every outcome. On a JSON object reply it saves any Authorization header to
 * AuthDbHelper, so later requests carry it. Each handler branch records the HTTP code in the
 * shared statusCode field, hides the dialog and then calls onResult.
 */
package com.renledor.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renledor.R;
import com.renledor.db.AuthDbHelper;
import com.renledor.enty.BaseResponse;
import com.renledor.util.AppGlobals;
import com.renledor.util.LoadingDialog;
import com.renledor.util.XorCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Read from a string resource when the class loads, so AppGlobals.appContext must already be
     * set. buildUrl passes this value through XorCipher.xorWithKey before every use.
     */
    public static final String serverUrl = AppGlobals.appContext.getResources().getString(R.string.server_url_enc_live);
    /**
     * Read as is, without the XorCipher step that buildUrl applies to serverUrl.
     */
    public static final String imageServerUrl = AppGlobals.appContext.getResources().getString(R.string.server_url_image);

    /**
     * HTTP code of the most recently finished request, written by every handler branch. It is one
     * static value shared by all requests, so with several in flight it holds whichever finished
     * last.
     */
    public static int statusCode = 0;


    /**
     * One client serves all requests; sendRequest sets its timeouts and adds the Authorization
     * header to it.
     */
    public static AsyncHttpClient httpClient = new AsyncHttpClient();
    public static Gson gson = new Gson();

    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE,
    }

    /**
     * Appends the relative path straight after the transformed address with no separator, so a uri
     * of "/user" is added unchanged and must bring its own leading slash if one is needed.
     */
    public static String buildUrl(String uri) {
        return XorCipher.xorWithKey(serverUrl) + uri;
    }

    /**
     * Form-parameter variant: body is null, so sendRequest takes its params branch.
     */
    public static void sendWithParams(HttpMethod method, String uri, RequestParams requestParams, ResultCallback callback, Class responseClass) {
        sendRequest(method, uri, requestParams, null, callback, responseClass);
    }

    /**
     * Passes an empty RequestParams rather than null so the request still goes through the params
     * branch; with null params and no body, sendRequest sends nothing.
     */
    public static void sendWithoutParams(HttpMethod method, String url, ResultCallback callback, Class responseClass) {
        sendWithParams(method, url, new RequestParams(), callback, responseClass);
    }

    /**
     * JSON variant: params is null, so sendRequest sends json as a UTF-8 application/json entity.
     * A null json means no request is made and the callback is never answered.
     */
    public static void sendJson(HttpMethod method, String url, JSONObject json, ResultCallback callback, Class responseClass) {
        sendRequest(method, url, null, json, callback, responseClass);
    }

    /**
     * success is true only when both the HTTP code and the body's responseMsgCode pass. Built with
     * a Context, the callback can also show and hide a LoadingDialog; the no-arg constructor
     * leaves context null, which makes showProgress do nothing.
     */
    public abstract static class ResultCallback<T> {
        public Context context;
        public LoadingDialog customProgress = new LoadingDialog();

        public ResultCallback() {}

        public abstract void onResult(boolean success, T result);

        public ResultCallback(Context context) {
            this.context = context;
        }

        /**
         * Only an Activity that is not finishing gets the dialog; any other Context only logs, and
         * a null context skips everything.
         */
        public void showProgress(boolean showFlag) {
            if(this.context != null) {

                if( this.context instanceof Activity ) {
                    Log.d("=========11", "show progress working");
                    //Validate that the context is still valid before calling methods on it
                    if( !((Activity) this.context ).isFinishing() )
                        customProgress.showProgress(this.context, showFlag);
                }
                else {
                    Log.d("=========22", "show progress NOTNOTNOT working");
                }
            }
        }
    }

    /**
     * Bundles the arguments of one sendRequest call.
     */
    public static class RequestInfo {
        public HttpMethod method;
        public String url;
        public JSONObject body;
        public RequestParams params;
        public ResultCallback callback;
        public Class responseClass;
        private int retryCount = 0;

        public RequestInfo(HttpMethod method, String url, JSONObject body, RequestParams params, ResultCallback callback, Class responseClass) {
            this.method = method;
            this.url = url;
            this.body = body;
            this.params = params;
            this.callback = callback;
            this.responseClass = responseClass;
        }
    }


    public static void sendRequest(HttpMethod method, String url, RequestParams params, JSONObject body, ResultCallback callback, Class responseClass) {
        RequestInfo requestInfo = new RequestInfo(method, url, body, params, callback, responseClass);

        // The dialog is shown before dispatch; every handler branch and the catch block hide it
        // again.
        if (callback != null) callback.showProgress(true);

        JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Header[] headers, JSONObject response) {
                // Store the Authorization header returned by the server
                for (int i = 0; i < headers.length; i++){
                    // When AuthDbHelper already holds a non-empty value the row is updated,
                    // otherwise a new one is inserted, so an existing token is replaced rather
                    // than added to.
                    if (headers[i].getName().equals("Authorization")) {
                        String authorization = AuthDbHelper.queryAuthorization();
                        if (!authorization.equals("") && !authorization.equals(null)) {
                            AuthDbHelper.updateAuthorization(headers[i].getValue());
                        } else {
                            AuthDbHelper.insertAuthorization(headers[i].getValue());
                        }
                    }
                }
                statusCode = responseCode;

                if( callback != null ) callback.showProgress(false);

                if( callback != null ) {
                    if (response != null) {
                        // The raw JSON is parsed into the caller's responseClass, which must
                        // extend BaseResponse or the cast fails. Success needs HTTP 200 and a
                        // responseMsgCode of 200 or 0. For example, HTTP 200 with responseMsgCode
                        // 500 gives onResult(false, result), so the caller still sees the parsed
                        // body.
                        BaseResponse result = (BaseResponse) gson.fromJson(response.toString(), responseClass);
                        callback.onResult(
                                ((200 == responseCode) && (200 == result.responseMsgCode || 0 == result.responseMsgCode)),
                                result);
                    }
                    else
                        callback.onResult(false, null);
                }
            }

            // Non-JSON failure body: only the code is kept, and the callback gets no result.
            @Override
            public void onFailure(int responseCode, Header[] headers, String responseString, Throwable e) {
                statusCode = responseCode;

                if ( callback != null ) callback.showProgress(false);

                if ( callback != null) callback.onResult(false, null);
            }

            @Override
            public void onSuccess(int responseCode, Header[] headers, JSONArray response) {
                statusCode = responseCode;

                if(callback != null) callback.showProgress(false);

                if(callback != null) {
                    if (response != null) {
                        BaseResponse result;
                        try {
                            // An array reply is also mapped onto responseClass; when Gson can't
                            // bind an array to that class it throws JsonSyntaxException, which
                            // becomes a failed result.
                            result = (BaseResponse) gson.fromJson(response.toString(), responseClass);
                        } catch (JsonSyntaxException ex) {
                            callback.onResult(false, null);
                            return;
                        }
                        callback.onResult(
                                ((200 == responseCode) && (200 == result.responseMsgCode || 0 == result.responseMsgCode)),
                                result);
                    }
                    else
                        callback.onResult(false, null);
                }
            }

            // JSON error body: parsed into responseClass and passed with success false, so callers
            // can read the server's error fields.
            @Override
            public void onFailure(int responseCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                statusCode =  responseCode;

                if(callback != null) callback.showProgress(false);

                if(callback != null) {
                    if (errorResponse == null) {
                        callback.onResult(false, null);
                    }
                    else {
                        BaseResponse result = (BaseResponse) gson.fromJson(errorResponse.toString(), responseClass);
                        callback.onResult(false, result);
                    }
                }
            }
        };

        // Ten-second response and connect limits, set again on the shared client before each
        // request.
        httpClient.setResponseTimeout(10000);
        httpClient.setConnectTimeout(10000);

        // The stored token is attached only when non-empty, and it goes onto the shared client
        // rather than onto this single request.
        String authorization = AuthDbHelper.queryAuthorization();
        if (!authorization.equals("") && !authorization.equals(null)) {
            httpClient.addHeader("Authorization", authorization);
        }
        try {
            // Form params take priority: when params is non-null the JSON body is ignored.
            if (params != null) {
                switch (method) {
                    case GET:
                        httpClient.get(buildUrl(url), params, responseHandler);
                        break;
                    case POST:
                        httpClient.post(buildUrl(url), params, responseHandler);
                        break;
                    case PUT:
                        httpClient.put(buildUrl(url), params, responseHandler);
                        break;
                    case DELETE:
                        httpClient.delete(buildUrl(url), params, responseHandler);
                    default:
                        break;
                }
            } else {
                if (body != null) {
                    // The body is serialised once as UTF-8 and sent with an application/json
                    // content type, with AppGlobals.appContext as the request context.
                    StringEntity stringEntity = new StringEntity(body.toString(), "utf-8");
                    switch (method) {
                        case GET:
                            httpClient.get(AppGlobals.appContext, buildUrl(url), stringEntity, "application/json", responseHandler);
                            break;
                        case POST:
                            httpClient.post(AppGlobals.appContext, buildUrl(url), stringEntity, "application/json", responseHandler);
                            break;
                        case PUT:
                            httpClient.put(AppGlobals.appContext, buildUrl(url), stringEntity, "application/json", responseHandler);
                            break;
                        case DELETE:
                            httpClient.delete(AppGlobals.appContext, buildUrl(url), stringEntity, "application/json", responseHandler);
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or dispatching the request is reported like a failed
            // reply: the dialog is hidden and onResult(false, null) is called, while statusCode is
            // left unchanged.
            e.printStackTrace();
            if (callback != null) callback.showProgress(false);
            if (callback != null) callback.onResult(false, null);
        }
    }
}
