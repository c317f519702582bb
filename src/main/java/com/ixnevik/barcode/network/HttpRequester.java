/*
 * Sends a GET through the app's shared Volley queue and reports the outcome to a ResponseCallback.
 * On success the callback gets the body as a UTF-8 string; on error it gets the error's text with
 * success false. Callers pick a tag, and whether earlier requests under that tag are cancelled
 * first.
 */
package com.ixnevik.barcode.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixnevik.barcode.BaseApplication;

public class HttpRequester {
    public void send(String url, String tag, boolean isCancelPrevious, final ResponseCallback callback) {
        // Both the listener and the error listener check callback for null, so a caller may pass
        // null when it does not need the result.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        deliver(true, response);
                    }

                    public void deliver(boolean isSuccess, String response) {
                        if (callback != null) {
                            callback.onResult(isSuccess, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResult(false, String.valueOf(error));
                }
            }
        }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> parsed = null;
                try {
                    // Decodes the raw bytes as UTF-8 whatever charset the headers declare, and
                    // keeps the cache metadata parsed from the response headers.
                    parsed = Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                }

                return parsed;
            }
        };

        // Responses are not stored in Volley's cache, so every call goes to the network.
        stringRequest.setShouldCache(false);

        try {
            if (isCancelPrevious) {
                //cancel previous
                BaseApplication.getInstance().getRequestQueue().cancelAll(tag);
            }
            BaseApplication.getInstance().addToRequestQueue(stringRequest, tag);
        } catch (Exception e) {
        }
    }
}
