/*
 * Tests the URL builders and the request helpers in Utils against the mock web server that
 * ServerTest runs on port 80. One test pins the full address each builder gives for a null
 * argument. Another pins the text that buildPostParameters makes for each input type tried. The
 * last sends a POST and then a GET, and checks the recorded headers, paths and bodies in arrival
 * order.
 */
package com.garraren.taxi.taxivungtau.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garraren.taxi.taxivungtau.ServerTest;

import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class NetworkTest extends ServerTest {
    @Test
    public void urlBuildersUseTheCodesHosts() {
        assertEquals("http://main-server.example:80/auth/login http://main-server.example:80/User/ChangePass "
                        + "http://main-server.example:80/api/Device/GetDeviceStatusByCompanyId "
                        + "http://main-server.example:80/driver/listcustom "
                        + "http://geocode-server.example/Geocode/GetAddress "
                        + "http://main-server.example:80/api/Qc31Report/GeneralCompanyReportBySerial",
                Url.getLoginUrl(null) + " " + Url.PostChangePass(null) + " " + Url.GetDeviceStatusByCompanyId(null)
                        + " " + Url.GetFreeCar(null) + " " + Url.GetAddressByCoodinate(null)
                        + " " + Url.PostGeneralCompanyReportBySerial(null));
    }

    @Test
    public void buildPostParametersEncodesEachKindAndKeepsTheMap() throws Exception {
        assertEquals("a=1", Utils.buildPostParameters("a=1"));
        assertEquals("{\"a\":1}", Utils.buildPostParameters(new JSONObject("{\"a\":1}")));
        assertEquals("[1,2]", Utils.buildPostParameters(new JSONArray("[1,2]")));
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "Lan & Mai");
        // A space becomes %20, not the + of form encoding, and & becomes %26.
        assertEquals("name=Lan%20%26%20Mai", Utils.buildPostParameters(map));
        // Encoding leaves the caller's map unchanged.
        assertEquals("Lan & Mai", map.get("name"));
        // Any other argument type, such as an Integer, yields null.
        assertNull(Utils.buildPostParameters(42));
    }

    @Test
    public void makeRequestPostsWithTheCodesHeadersAndGetsWithoutBody() throws Exception {
        // Answers are served in queue order: the POST gets the token object and the GET an empty
        // array.
        server.enqueue(new MockResponse().setBody("{\"token\":\"tk\"}"));
        server.enqueue(new MockResponse().setBody("[]"));
        URLConnection post = Utils.makeRequest("POST", Url.getLoginUrl(null), "tk", "text/plain", "phone=0901");
        assertEquals("{\"token\":\"tk\"}", new String(post.getInputStream().readAllBytes(), "UTF-8"));
        URLConnection get = Utils.makeRequest("GET", Url.GetFreeCar(null) + "?lat=1", "tk", "text/plain", "");
        assertEquals("[]", new String(get.getInputStream().readAllBytes(), "UTF-8"));
        RecordedRequest r = server.takeRequest();
        // makeRequest adds companyId and Accept; the token, content type and body pass through as
        // given.
        assertEquals("POST /auth/login text/plain 2E65 tk application/json phone=0901",
                r.getMethod() + " " + r.getPath() + " " + r.getHeader("Content-Type") + " " + r.getHeader("companyId")
                        + " " + r.getHeader("token") + " " + r.getHeader("Accept") + " " + r.getBody().readUtf8());
        r = server.takeRequest();
        // The empty body sends nothing on the GET, so the recorded size is 0.
        assertEquals("GET /driver/listcustom?lat=1 0", r.getMethod() + " " + r.getPath() + " " + r.getBodySize());
    }
}
