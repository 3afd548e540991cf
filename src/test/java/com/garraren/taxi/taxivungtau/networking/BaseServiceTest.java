/*
 * Runs the static BaseService calls against the mock server and captures what each one hands to
 * its callback. Outcome turns a ServiceCallback into a future, so the test thread can wait up to
 * ten seconds for the answer. The first test checks each call's path and query, including the
 * fixed companyId, the os value and the notify key taken from Config, and checks that the answer
 * arrives unchanged. The second checks that an HTTP error and an unreachable server both reach
 * returnError.
 */
package com.garraren.taxi.taxivungtau.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garraren.taxi.taxivungtau.ServerTest;
import com.garraren.taxi.taxivungtau.config.Config;
import com.google.gson.Gson;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class BaseServiceTest extends ServerTest {
    // what BaseService hands back: the answer as JSON, or "error " and the message
    static class Outcome<T> extends CompletableFuture<String> implements ServiceCallback<T> {
        /**
         * The result is written back to JSON so the tests can compare it as text.
         */
        public void returnResult(T result) {
            complete(new Gson().toJson(result));
        }

        public void returnError(String message) {
            complete("error " + message);
        }

        /**
         * After ten seconds get throws TimeoutException, so the test fails instead of hanging.
         */
        String await() throws Exception {
            return get(10, TimeUnit.SECONDS);
        }
    }

    // the path that the call reached, and what it handed to the callback
    private String sent(Outcome outcome) throws Exception {
        return server.takeRequest().getPath() + " -> " + outcome.await();
    }

    @Test
    public void accountCallsReachTheirPathsAndHandOnTheAnswer() throws Exception {
        Config.mNotifyKey = "key";
        String ok = "{\"message\":\"ok\"}", login = "{\"token\":\"tk\"}";
        // Queued in call order: the first two calls get the message reply and the other five get
        // the token reply.
        for (int i = 0; i < 7; i++) server.enqueue(new MockResponse().setBody(i < 2 ? ok : login));
        Outcome o;
        // Each call gets a new Outcome, because a future completes only once.
        BaseService.resendActiveCode("0901", o = new Outcome());
        assertEquals("/auth/resendactive?phone=0901 -> " + ok, sent(o));
        BaseService.activeAccount("0901", "123", o = new Outcome());
        assertEquals("/auth/active?phone=0901&code=123 -> " + ok, sent(o));
        BaseService.activeFaceGoogleAccount("123", "tk", o = new Outcome());
        assertEquals("/auth/xacthucSms?code=123&token=tk -> " + login, sent(o));
        BaseService.loginFace("u", "fb", o = new Outcome());
        assertEquals("/auth/loginfacebook?companyId=2E65&userId=u&token=fb&os=Android&notifyKey=key -> " + login,
                sent(o));
        BaseService.dangKySdtFace("0901", "123", "u", "fb", o = new Outcome());
        assertEquals("/auth/capnhatsdtfacebook?companyId=2E65&sdt=0901&code=123&userId=u&token=fb&os=Android"
                + "&notifyKey=key -> " + login, sent(o));
        BaseService.loginGoogle("u", "g", o = new Outcome());
        assertEquals("/auth/logingoogle?companyId=2E65&userId=u&token=g&os=Android&notifyKey=key -> " + login,
                sent(o));
        BaseService.dangKySdtGoogle("0901", "123", "u", "g", o = new Outcome());
        assertEquals("/auth/capnhatsdtGoogle?companyId=2E65&sdt=0901&code=123&userId=u&token=g&os=Android"
                + "&notifyKey=key -> " + login, sent(o));
    }

    @Test
    public void errorAnswersAndADownServerReachReturnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setStatus("HTTP/1.1 400 Missing phone"));
        Outcome refused = new Outcome<>();
        BaseService.resendActiveCode("", refused);
        // The message handed on is the reason phrase from the status line.
        assertEquals("error Missing phone", refused.await());
        // With the server shut down the connection fails; only the error prefix is checked.
        server.shutdown();
        Outcome down = new Outcome<>();
        BaseService.loginGoogle("u", "g", down);
        assertTrue(down.await().startsWith("error "));
    }
}
