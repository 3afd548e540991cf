/*
 * Plays the app's part: calls every job of the networking layer and prints what comes back.
 * Run it against the stand-in server as the README says.
 */

import com.garraren.taxi.taxivungtau.config.Config;
import com.garraren.taxi.taxivungtau.network.Url;
import com.garraren.taxi.taxivungtau.network.Utils;
import com.garraren.taxi.taxivungtau.networking.BaseService;
import com.garraren.taxi.taxivungtau.networking.ServiceCallback;
import com.garraren.taxi.taxivungtau.networking.host_interface.API;
import com.garraren.taxi.taxivungtau.networking.host_interface.ApiDataService;
import com.garraren.taxi.taxivungtau.networking.model.AddressSavedRequest;
import com.garraren.taxi.taxivungtau.networking.model.BodySCCRequest;
import com.garraren.taxi.taxivungtau.networking.model.BodyYeuCauTuVanRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookSelectCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.PriceRequest;
import com.garraren.taxi.taxivungtau.networking.model.UserLoginRequest;
import com.garraren.taxi.taxivungtau.networking.model.UserRegisterBodyRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class ExampleApp {
    /**
     * The one phone serves sign-up, login, activation and the form login; LAT and LNG feed every
     * query-based position call.
     */
    private static final String PHONE = "0901234567";
    private static final double LAT = 10.34, LNG = 107.08;
    /**
     * Must match the seven BaseService calls below, each of which counts it down once; any other
     * count ends the wait early or lets it run the full 30 seconds.
     */
    private static final CountDownLatch callbacks = new CountDownLatch(7);

    public static void main(String[] args) throws Exception {
        // Set first: the Facebook and Google calls send it as the notifyKey query value.
        Config.mNotifyKey = "example-notify-key";
        ApiDataService api = API.getAPIService();

        print("sign up", api.signup(json("{name:'Lan',phone:'" + PHONE + "',password:'pw'}",
                UserRegisterBodyRequest.class)));
        // Later calls reuse this token; print returns null for a non-2xx answer, so the login must
        // succeed.
        String token = print("log in", api.login(json("{phone:'" + PHONE + "',password:'pw'}",
                UserLoginRequest.class))).token;

        BaseService.resendActiveCode(PHONE, callback("resend activation code"));
        BaseService.activeAccount(PHONE, "1234", callback("activate account"));
        BaseService.loginFace("fb-user", "fb-token", callback("log in with Facebook"));
        BaseService.dangKySdtFace(PHONE, "1234", "fb-user", "fb-token", callback("add phone to Facebook"));
        BaseService.loginGoogle("g-user", "g-token", callback("log in with Google"));
        BaseService.dangKySdtGoogle(PHONE, "1234", "g-user", "g-token", callback("add phone to Google"));
        BaseService.activeFaceGoogleAccount("1234", token, callback("verify by SMS"));
        // The seven calls above answer on callbacks in any order; this waits for all of them, and
        // a timeout passes silently.
        callbacks.await(30, TimeUnit.SECONDS);

        print("forgot password", api.forgotpwd(PHONE));
        // The empty phone is still sent; a non-2xx answer prints its code and error text.
        print("forgot password, empty phone", api.forgotpwd(""));
        print("change profile", api.changeProfile(token, "Lan Nguyen", "lan@example.com", "pw2"));
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        print("upload avatar", api.uploadAvatar(token, MultipartBody.Part.createFormData("avatar", "lan.png", png)));

        // After the coordinates come modelChon and modelKoChon, both empty, then seat 4, radius
        // 500 and soluongxe 3.
        print("free cars", api.getFreeDriver(token, LAT, LNG, "", "", 4, 500, 3));
        // This form fixes modelChon, modelKoChon and seat itself; 500 and 2 are radius and
        // soluongxe.
        print("free cars for time", api.getFreeDriverForTime(token, LAT, LNG, 500, 2));
        print("car types", api.getCarType(token, LAT, LNG));
        print("price", api.getPriceVer1(token, json("{fromLat:10.34,fromLng:107.08,toLat:10.41,toLng:107.14}",
                PriceRequest.class)));

        // Gson ignores keys a class lacks, so of this literal only AddressSavedRequest takes name,
        // only BookCarRequest takes phone and only BookSelectCarRequest takes carId.
        String place = "{name:'Home',address:'1 Thuy Van',lat:10.34,lng:107.08,phone:'" + PHONE + "',carId:'car-2'}";
        print("add address", api.themDiaChiLuu(token, json(place, AddressSavedRequest.class)));
        // The inner list call runs and prints first; the id of its first entry is then deleted, so
        // the list must not be empty.
        print("delete address", api.xoaDiaChi(token, print("saved addresses", api.getDiaChiLuu(token)).get(0).id));

        print("my tickets", api.getMyTicket(token));
        print("check ticket", api.checkTicketVer2(token, "WELCOME-" + PHONE, LAT, LNG));
        print("SCC card", api.getInfoSCCCard(token, json("{code:'SCC-42'}", BodySCCRequest.class)));

        // This bookId serves the four lookups below and cancel, which is kept last.
        String bookId = print("book a car", api.bookCar(token, json(place, BookCarRequest.class))).bookId;
        print("book a chosen car", api.bookSelectCar(token, json(place, BookSelectCarRequest.class)));
        print("booking detail", api.bookDetail(token, bookId));
        print("booking detail (other form)", api.getBookDetail(token, bookId));
        print("taxi of the booking", api.getTaxi(token, bookId));
        print("vote", api.vote(token));
        print("cancel", api.cancelBookCar(token, bookId));

        print("notifications", api.layThongBao(token));
        print("special points", api.layGarage(token, LAT, LNG, 1));
        print("switchboard", api.layCauHinhTongDai(token, LAT, LNG));
        print("consultation", api.yeuCauTuVan(token, json("{name:'Lan',phone:'" + PHONE + "',content:'Airport'}",
                BodyYeuCauTuVanRequest.class)));

        HashMap<String, String> form = new HashMap<>();
        form.put("phone", PHONE);
        form.put("password", "pw");
        // Bypasses Retrofit; makeRequest adds the companyId and Accept headers itself.
        print("log in through Url", Utils.makeRequest("POST", Url.getLoginUrl(null), token,
                "application/x-www-form-urlencoded", Utils.buildPostParameters(form)));
        // The query is built by hand, giving ?lat=10.34&lng=107.08; the empty body makes a GET
        // that sends none.
        print("free cars through Url", Utils.makeRequest("GET", Url.GetFreeCar(null) + "?lat=" + LAT + "&lng=" + LNG,
                token, "application/json", ""));
        // Ends the JVM at once, without waiting for any thread still alive.
        System.exit(0);
    }

    /**
     * Gson's fromJson accepts the unquoted names and single quotes of these literals.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Executes synchronously on this thread; the body returned is null unless the status is 2xx.
     */
    private static <T> T print(String what, Call<T> call) throws IOException {
        Response<T> response = call.execute();
        System.out.println(what + ": " + (response.isSuccessful() ? new Gson().toJson(response.body())
                : response.code() + " " + response.errorBody().string()));
        return response.body();
    }

    /**
     * Reading the stream sends the request; an HTTP error status throws an IOException here, which
     * ends main.
     */
    private static void print(String what, URLConnection connection) throws IOException {
        System.out.println(what + ": " + new String(connection.getInputStream().readAllBytes(), "UTF-8"));
    }

    /**
     * Result and error both count down once, so each call frees the latch exactly once.
     */
    private static <T> ServiceCallback<T> callback(String what) {
        return new ServiceCallback<T>() {
            @Override
            public void returnResult(T result) {
                System.out.println(what + ": " + new Gson().toJson(result));
                callbacks.countDown();
            }

            @Override
            public void returnError(String message) {
                System.out.println(what + ": error " + message);
                callbacks.countDown();
            }
        };
    }
}
