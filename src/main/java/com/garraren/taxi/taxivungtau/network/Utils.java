/*
 * Helpers for hand-built HTTP requests over HttpURLConnection. buildPostParameters turns a payload
 * into a body string. makeRequest opens a connection, sets fixed and caller-supplied headers,
 * writes that body for any non-GET method, and returns the connection so the caller can read the
 * response.
 */
package com.garraren.taxi.taxivungtau.network;

import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    /**
     * Strings and JSON values become their toString text, and a Map becomes a URL-encoded query
     * string; any other type, including null, fails every instanceof test and yields null.
     */
    public static String buildPostParameters(Object content) {
        String output = null;
        if ((content instanceof String) ||
                (content instanceof JSONObject) ||
                (content instanceof JSONArray)) {
            output = content.toString();
        } else if (content instanceof Map) {
            // Each entry goes through Uri.Builder, which percent-encodes keys and values; a map
            // iterated as phone=123 then code=9 yields "phone=123&code=9". Entry order follows the
            // map's iterator, and a null key or value throws on toString.
            Uri.Builder builder = new Uri.Builder();
            Map map = (Map) content;
            if (map != null) {
                Iterator entries = map.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    builder.appendQueryParameter(entry.getKey().toString(), entry.getValue().toString());
                }
                output = builder.build().getEncodedQuery();
            }
        }
        return output;
    }

    /**
     * body must be non-null even for GET, because its UTF-8 byte length is always computed for
     * Content-Length.
     */
    public static URLConnection makeRequest(String method, String url, String token, String contentType, String body) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) (new URL(url)).openConnection();
        urlConnection.setDoInput(true);
        // Output is enabled only for methods that send a body, which matches the write block
        // below.
        urlConnection.setDoOutput(!method.equals("GET"));
        urlConnection.setRequestMethod(method);
        urlConnection.setRequestProperty("Content-Type", contentType);
        urlConnection.setRequestProperty("charset", "utf-8");
        urlConnection.setRequestProperty("companyId", "2E65");
        urlConnection.setRequestProperty("token", "" + token);
        urlConnection.setRequestProperty("Accept", "application/json");
        // The length is counted in UTF-8 bytes rather than chars, so a two-byte character such as
        // 'ă' adds 2, not 1.
        urlConnection.setRequestProperty("Content-Length", "" + body.getBytes("UTF-8").length);


        if (!method.equals("GET")) {
            // getOutputStream connects implicitly, so the body is sent before the connect() call
            // below; closing the writer flushes it and ends the request body.
            BufferedOutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
            writer.write(body);
            writer.flush();
            writer.close();
            os.close();
        }

        // Opens the connection for GET; for other methods the connection is already open, and
        // HttpURLConnection ignores this call.
        urlConnection.connect();
        return urlConnection;
    }
}
