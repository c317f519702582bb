/*
 * Fetches a more-apps entry from a fixed endpoint and stores its moreapp string, which
 * IntentHelper.openMoreApps later appends to a store URI. The loader passes itself as the
 * callback, uses the URL as the tag and never cancels earlier loads.
 */
package com.ixnevik.barcode.network;

import android.content.Context;

import com.ixnevik.barcode.util.IntentHelper;
import com.utility.DebugLog;

import org.json.JSONObject;

public class MoreAppsLoader implements ResponseCallback {

    private Context context;

    public MoreAppsLoader(Context context) {
        this.context = context;
    }

    public void loadMoreApps() {
        if (context != null) {
            String url = "http://links.example/moreapp.php?app_id=com.ixnevik.barcode.pro";
            HttpRequester httpRequester = new HttpRequester();
            httpRequester.send(url, url, false, this);
        }
    }

    @Override
    public void onResult(boolean success, Object response) {
        if (context != null) {
            if (success) {
                try {

                    // The response must be a JSON object with a string moreapp field. Error text
                    // or a missing field throws and is only logged, so the stored value stays as
                    // it was.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    String moreApps = jsonObject.getString("moreapp");
                    DebugLog.loge(moreApps);
                    IntentHelper.saveMoreAppsInfo(context, moreApps);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            } else {
                DebugLog.loge(response);
            }
        }
    }
}
