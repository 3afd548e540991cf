package com.garraren.taxi.taxivungtau;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

// Serves as main-server.example:80, which stubs/hosts points at 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 80);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    // "token METHOD path body" of a call sent with companyId 2E65, whose answer, parsed and written back, is the reply;
    // with ' for "
    protected String call(Call<?> call, String reply) throws Exception {
        server.enqueue(new MockResponse().setBody(reply.replace('\'', '"')));
        assertEquals(reply, new Gson().toJson(call.execute().body()).replace('"', '\''));
        RecordedRequest r = server.takeRequest();
        assertEquals("2E65", r.getHeader("companyId"));
        return (r.getHeader("token") + " " + r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8()).trim()
                .replace('"', '\'');
    }
}
