/*
 * Pins the request that each ApiDataService method tested here sends. ServerTest's call helper
 * queues a reply, checks that it parses and writes back unchanged, and returns the token header,
 * method, path with query, and body that the server saw. Models with only some fields set show
 * that null fields are left out of JSON bodies, while unset doubles go as 0.0. The tests are
 * grouped into account calls, free-car listings, query-only calls, JSON-body calls and booking
 * lookups.
 */
package com.garraren.taxi.taxivungtau.networking.host_interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garraren.taxi.taxivungtau.ServerTest;
import com.garraren.taxi.taxivungtau.networking.model.AddressSavedRequest;
import com.garraren.taxi.taxivungtau.networking.model.BodySCCRequest;
import com.garraren.taxi.taxivungtau.networking.model.BodyYeuCauTuVanRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookSelectCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.PriceRequest;
import com.garraren.taxi.taxivungtau.networking.model.UserLoginRequest;
import com.garraren.taxi.taxivungtau.networking.model.UserRegisterBodyRequest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

public class ApiDataServiceTest extends ServerTest {
    private final ApiDataService api = API.getAPIService();

    @Test
    public void accountCalls() throws Exception {
        UserRegisterBodyRequest user = new UserRegisterBodyRequest();
        user.phone = "0901";
        // No token argument, so the token header is absent and prints as null.
        assertEquals("null POST /auth/signup {'phone':'0901'}", call(api.signup(user), "{'message':'ok'}"));
        UserLoginRequest login = new UserLoginRequest();
        login.password = "pw";
        assertEquals("null POST /auth/loginver1 {'password':'pw'}", call(api.login(login), "{'token':'tk'}"));
        // The phone goes in the query of an empty-bodied POST, so the trimmed result ends at the
        // path.
        assertEquals("null POST /auth/forgotpwd?phone=0901", call(api.forgotpwd("0901"), "{'message':'ok'}"));
        // Name and email go in the query, with @ encoded as %40; the password alone goes in the
        // form body.
        assertEquals("tk POST /user/profile?name=Lan&email=l%40x.vn password=pw",
                call(api.changeProfile("tk", "Lan", "l@x.vn", "pw"), "{'message':'ok'}"));
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), "png");
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "a.png", png);
        String upload = call(api.uploadAvatar("tk", avatar), "'a.png'");
        // The multipart boundary changes per request, so only the start and the part header are
        // checked.
        assertTrue(upload, upload.startsWith("tk POST /auth/uploadAvatar ")
                && upload.contains("name='avatar'; filename='a.png'"));
    }

    @Test
    public void freeCarsBothForms() throws Exception {
        // The arguments fill lat, lng, modelChon, modelKoChon, seat, radius and soluongxe in that
        // order; the int coordinates are widened to doubles, hence 1.0.
        assertEquals("tk GET /driver/listcustomVer2?lat=1.0&lng=2.0&modelChon=A&modelKoChon=B&seat=4&radius=500"
                + "&soluongxe=3", call(api.getFreeDriver("tk", 1, 2, "A", "B", 4, 500, 3), "[{'id':'c1','lat':1.0,"
                + "'lng':2.0}]"));
        // Same path, but modelChon, modelKoChon and seat are fixed as empty, empty and 0, and they
        // come before lat and lng.
        assertEquals("tk GET /driver/listcustomVer2?modelChon=&modelKoChon=&seat=0&lat=1.0&lng=2.0&radius=500"
                + "&soluongxe=3", call(api.getFreeDriverForTime("tk", 1, 2, 500, 3), "[]"));
    }

    @Test
    public void taxiCallsWithQueryValues() throws Exception {
        assertEquals("tk GET /book/GetCarType?lat=1.0&lng=2.0", call(api.getCarType("tk", 1, 2), "{'carTypes':['4']}"));
        // The fourth argument becomes type.
        assertEquals("tk GET /book/specialpoints?lat=1.0&lng=2.0&type=3",
                call(api.layGarage("tk", 1, 2, 3), "{'name':'G','lat':1.0,'lng':2.0}"));
        assertEquals("tk GET /api/BookTaxi/LayCauHinhTongDai?lat=1.0&lng=2.0",
                call(api.layCauHinhTongDai("tk", 1, 2), "{'phone':'0254'}"));
        // A POST with every value in the query and no body.
        assertEquals("tk POST /book/checkticketver2?code=KM&lat=1.0&lng=2.0",
                call(api.checkTicketVer2("tk", "KM", 1, 2), "{'lat':1.0,'lng':2.0,'code':'KM'}"));
        // Deletion is a GET with the numeric id in the query.
        assertEquals("tk GET /auth/xoadiachi?id=7", call(api.xoaDiaChi("tk", 7), "{'message':'ok'}"));
        assertEquals("tk GET /book/getmyticket", call(api.getMyTicket("tk"), "[{'code':'KM','discount':5.0}]"));
        assertEquals("tk GET /auth/getdiachi", call(api.getDiaChiLuu("tk"), "[{'id':7,'lat':1.0,'lng':2.0}]"));
        assertEquals("tk GET /book/laythongbao", call(api.layThongBao("tk"), "{'title':'T'}"));
    }

    @Test
    public void taxiCallsWithJsonBodies() throws Exception {
        PriceRequest trip = new PriceRequest();
        // An untouched PriceRequest still sends all four coordinates as 0.0; the reply is written
        // as 15000.0 because Gson prints doubles with a decimal part, which the round trip needs.
        assertEquals("tk POST /book/priceVer1 {'fromLat':0.0,'fromLng':0.0,'toLat':0.0,'toLng':0.0}",
                call(api.getPriceVer1("tk", trip), "{'price':15000.0}"));
        AddressSavedRequest address = new AddressSavedRequest();
        address.name = "Home";
        // Only name was set, so the null address is left out.
        assertEquals("tk POST /auth/themdiachi {'name':'Home','lat':0.0,'lng':0.0}",
                call(api.themDiaChiLuu("tk", address), "{'message':'ok'}"));
        BodySCCRequest card = new BodySCCRequest();
        card.code = "QR";
        assertEquals("tk POST /book/checkqrcode {'code':'QR'}", call(api.getInfoSCCCard("tk", card), "{'name':'SCC'}"));
        BodyYeuCauTuVanRequest consult = new BodyYeuCauTuVanRequest();
        consult.content = "help";
        assertEquals("tk POST /api/BookTaxi/YeuCauTuVan {'content':'help'}",
                call(api.yeuCauTuVan("tk", consult), "{'message':'ok'}"));
        BookCarRequest ride = new BookCarRequest();
        ride.phone = "0901";
        // The null address and code are left out.
        assertEquals("tk POST /book/submitver3 {'phone':'0901','lat':0.0,'lng':0.0}",
                call(api.bookCar("tk", ride), "{'bookId':'9'}"));
        BookSelectCarRequest chosen = new BookSelectCarRequest();
        chosen.carId = "c1";
        assertEquals("tk POST /book/selecttaxisubmit {'carId':'c1','lat':0.0,'lng':0.0}",
                call(api.bookSelectCar("tk", chosen), "{'bookId':'9'}"));
    }

    @Test
    public void bookingCalls() throws Exception {
        // Both detail methods send the same request; only the reply each reads back differs.
        assertEquals("tk GET /driver/bookdetail?id=9", call(api.bookDetail("tk", "9"), "{'lat':1.0,'lng':2.0}"));
        assertEquals("tk GET /driver/bookdetail?id=9", call(api.getBookDetail("tk", "9"), "{'status':'waiting'}"));
        // The booking id goes as idBook here but as idbook for cancel.
        assertEquals("tk GET /book/gettaxi?idBook=9", call(api.getTaxi("tk", "9"), "{'plate':'72A'}"));
        // A POST with neither a query nor a body.
        assertEquals("tk POST /driver/vote", call(api.vote("tk"), "{'phone':'0901','lat':0.0,'lng':0.0}"));
        assertEquals("tk GET /book/cancel?idbook=9", call(api.cancelBookCar("tk", "9"), "{'status':'cancelled'}"));
    }
}
