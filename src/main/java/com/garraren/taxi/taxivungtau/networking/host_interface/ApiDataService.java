/*
 * Declares the Retrofit HTTP calls made to the main server: free drivers, prices and tickets,
 * bookings, saved addresses, notifications, sign-up and login, and social login. Paths begin with
 * "/", so Retrofit resolves them from the host root of the base URL that API supplies. Most
 * methods carry a fixed companyId header, and those that need a session take it as a token header.
 * The social-login calls instead put companyId and token in the query string. Every method returns
 * an unstarted Call, which callers such as BaseService enqueue.
 */
package com.garraren.taxi.taxivungtau.networking.host_interface;

import com.garraren.taxi.taxivungtau.models.price.PriceResponse;
import com.garraren.taxi.taxivungtau.networking.model.AddressSavedRequest;
import com.garraren.taxi.taxivungtau.networking.model.AddressSavedResponse;
import com.garraren.taxi.taxivungtau.networking.model.BodySCCRequest;
import com.garraren.taxi.taxivungtau.networking.model.BodyYeuCauTuVanRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.BookCarResponse;
import com.garraren.taxi.taxivungtau.networking.model.BookDetailResponse;
import com.garraren.taxi.taxivungtau.networking.model.BookSelectCarRequest;
import com.garraren.taxi.taxivungtau.networking.model.CarModelResponse;
import com.garraren.taxi.taxivungtau.networking.model.CarTypeResponse;
import com.garraren.taxi.taxivungtau.networking.model.CauHinhTongDaiResponse;
import com.garraren.taxi.taxivungtau.networking.model.DriversInfoResponse;
import com.garraren.taxi.taxivungtau.networking.model.GeneralResponse;
import com.garraren.taxi.taxivungtau.networking.model.InfoSCCResponse;
import com.garraren.taxi.taxivungtau.networking.model.PriceRequest;
import com.garraren.taxi.taxivungtau.networking.model.PromoResponse;
import com.garraren.taxi.taxivungtau.networking.model.SpecialPointInfoRes;
import com.garraren.taxi.taxivungtau.networking.model.ThongBaoResponse;
import com.garraren.taxi.taxivungtau.networking.model.UserLoginRequest;
import com.garraren.taxi.taxivungtau.networking.model.UserLoginResponse;
import com.garraren.taxi.taxivungtau.networking.model.UserRegisterBodyRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiDataService {

    /**
     * All filters are query parameters on a GET. Retrofit writes doubles with String.valueOf, so a
     * lat of 10.35 becomes lat=10.35. A null String filter or null token is left out of the
     * request.
     */
    @Headers("companyId: 2E65")
    @GET("/driver/listcustomVer2")
    Call<List<CarModelResponse>> getFreeDriver(@Header("token") String token, @Query("lat") double lat,
                                               @Query("lng") double lng,
                                               @Query("modelChon") String modelChon,
                                               @Query("modelKoChon") String modelKoChon,
                                               @Query("seat") int seat,
                                               @Query("radius") int radius,
                                               @Query("soluongxe") int soluongxe
    );

    @Headers("companyId: 2E65")
    @GET("/driver/listcustomVer2?modelChon=&modelKoChon=&seat=0")
    Call<List<CarModelResponse>> getFreeDriverForTime(@Header("token") String token, @Query("lat") double lat,
                                                      @Query("lng") double lng,
                                                      @Query("radius") int radius,
                                                      @Query("soluongxe") int soluongxe
    );

    /**
     * Fetches tickets for the session given by token and parses the reply as a list of
     * PromoResponse.
     */
    @Headers("companyId: 2E65")
    @GET("/book/getmyticket")
    Call<List<PromoResponse>> getMyTicket(@Header("token") String token
    );

    /**
     * A POST with no request body: code and position travel as query parameters, and the reply is
     * parsed into the BookCarRequest model.
     */
    @Headers("companyId: 2E65")
    @POST("/book/checkticketver2")
    Call<BookCarRequest> checkTicketVer2(@Header("token") String token,
                                         @Query("code") String code,
                                         @Query("lat") double lat,
                                         @Query("lng") double lng);

    @Headers("companyId: 2E65")
    @POST("/api/BookTaxi/YeuCauTuVan")
    Call<GeneralResponse> yeuCauTuVan(@Header("token") String token,
                                      @Body BodyYeuCauTuVanRequest bodyYeuCauTuVanRequest);

    @Headers("companyId: 2E65")
    @POST("/book/checkqrcode")
    Call<InfoSCCResponse> getInfoSCCCard(@Header("token") String token,
                                         @Body BodySCCRequest bodySCCRequest);

    /**
     * Posts a PriceRequest and receives a PriceResponse from the models.price package rather than
     * networking.model.
     */
    @Headers("companyId: 2E65")
    @POST("/book/priceVer1")
    Call<PriceResponse> getPriceVer1(@Header("token") String token,
                                     @Body PriceRequest priceRequest);

    @Headers("companyId: 2E65")
    @POST("/auth/themdiachi")
    Call<GeneralResponse> themDiaChiLuu(@Header("token") String token,
                                        @Body AddressSavedRequest addressSavedRequest);

    /**
     * Deletes the saved address with the given int id through a plain GET, whereas the booking
     * calls use String ids.
     */
    @Headers("companyId: 2E65")
    @GET("/auth/xoadiachi")
    Call<GeneralResponse> xoaDiaChi(@Header("token") String token, @Query("id") int id);

    @Headers("companyId: 2E65")
    @GET("/auth/getdiachi")
    Call<List<AddressSavedResponse>> getDiaChiLuu(@Header("token") String token);

    /**
     * Sign-up sends no token header; only the companyId header goes with the JSON body.
     */
    @Headers("companyId: 2E65")
    @POST("/auth/signup")
    Call<GeneralResponse> signup(@Body UserRegisterBodyRequest userRegisterBodyRequest);

    @Headers("companyId: 2E65")
    @FormUrlEncoded
    @POST("/user/profile")
    Call<GeneralResponse> changeProfile(@Header("token") String token, @Query("name") String name, @Query("email") String email, @Field("password") String password);

    /**
     * The phone is a query parameter on a POST without a body, as in resendactive and active.
     */
    @Headers("companyId: 2E65")
    @POST("/auth/forgotpwd")
    Call<GeneralResponse> forgotpwd(@Query("phone") String phone);


    @Headers("companyId: 2E65")
    @POST("/auth/resendactive")
    Call<GeneralResponse> resendactive(@Query("phone") String phone);

    @Headers("companyId: 2E65")
    @Multipart
    @POST("/auth/uploadAvatar")
    Call<String> uploadAvatar(@Header("token") String token, @Part MultipartBody.Part avatar);

    @GET("/auth/loginfacebook")
    Call<UserLoginResponse> loginByFacebook(@Query("companyId") String companyId,
                                            @Query("userId") String userId,
                                            @Query("token") String token,
                                            @Query("os") String os,
                                            @Query("notifyKey") String notifyKey);

    /**
     * Same query style as loginByFacebook, with sdt and code added before the user id.
     */
    @GET("/auth/capnhatsdtfacebook")
    Call<UserLoginResponse> loginThemSdtFacebook(@Query("companyId") String companyId,
                                                 @Query("sdt") String sdt,
                                                 @Query("code") String code,
                                                 @Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("os") String os,
                                                 @Query("notifyKey") String notifyKey);

    @GET("/auth/logingoogle")
    Call<UserLoginResponse> loginByGoogle(@Query("companyId") String companyId,
                                          @Query("userId") String userId,
                                          @Query("token") String token,
                                          @Query("os") String os,
                                          @Query("notifyKey") String notifyKey);

    @GET("/auth/capnhatsdtGoogle")
    Call<UserLoginResponse> loginThemSdtGoogle(@Query("companyId") String companyId,
                                               @Query("sdt") String sdt,
                                               @Query("code") String code,
                                               @Query("userId") String userId,
                                               @Query("token") String token,
                                               @Query("os") String os,
                                               @Query("notifyKey") String notifyKey);

    /**
     * Also header-less; only code and token are sent, both in the query.
     */
    @GET("/auth/xacthucSms")
    Call<UserLoginResponse> xacThucFaceGoogle(@Query("code") String code,
                                              @Query("token") String token);

    /**
     * bookDetail and getBookDetail call the same /driver/bookdetail GET and differ only in the
     * model the JSON is parsed into.
     */
    @GET("/driver/bookdetail")
    @Headers("companyId: 2E65")
    Call<BookCarRequest> bookDetail(@Header("token") String token, @Query("id") String id);

    @GET("/book/gettaxi")
    @Headers("companyId: 2E65")
    Call<DriversInfoResponse> getTaxi(@Header("token") String token, @Query("idBook") String idBook);

    @GET("/driver/bookdetail")
    @Headers("companyId: 2E65")
    Call<BookDetailResponse> getBookDetail(@Header("token") String token, @Query("id") String id);

    /**
     * A POST with neither body nor query parameters; only the two headers identify the request.
     */
    @Headers("companyId: 2E65")
    @POST("/driver/vote")
    Call<BookCarRequest> vote(@Header("token") String token);

    @GET("/book/laythongbao")
    @Headers("companyId: 2E65")
    Call<ThongBaoResponse> layThongBao(@Header("token") String token);

    /**
     * Looks up special points near lat and lng, filtered by the int type.
     */
    @GET("/book/specialpoints")
    @Headers("companyId: 2E65")
    Call<SpecialPointInfoRes> layGarage(@Header("token") String token,
                                        @Query("lat") double lat,
                                        @Query("lng") double lng,
                                        @Query("type") int type);

    @GET("/api/BookTaxi/LayCauHinhTongDai")
    @Headers("companyId: 2E65")
    Call<CauHinhTongDaiResponse> layCauHinhTongDai(@Header("token") String token,
                                                   @Query("lat") double lat,
                                                   @Query("lng") double lng);

    /**
     * Submits a booking. The same BookCarRequest model comes back from checkTicketVer2, bookDetail
     * and vote.
     */
    @Headers("companyId: 2E65")
    @POST("/book/submitver3")
    Call<BookCarResponse> bookCar(@Header("token") String token, @Body BookCarRequest body);

    @Headers("companyId: 2E65")
    @POST("/book/selecttaxisubmit")
    Call<BookCarResponse> bookSelectCar(@Header("token") String token, @Body BookSelectCarRequest body);

    @Headers("companyId: 2E65")
    @POST("/auth/active")
    Call<GeneralResponse> active(@Query("phone") String phone, @Query("code") String code);

    /**
     * Credentials go in the JSON body with no token header, and the reply is a UserLoginResponse.
     */
    @Headers("companyId: 2E65")
    @POST("/auth/loginver1")
    Call<UserLoginResponse> login(@Body UserLoginRequest userLoginRequest);

    @Headers("companyId: 2E65")
    @GET("/book/GetCarType")
    Call<CarTypeResponse> getCarType(@Header("token") String token, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * Cancellation is a GET keyed by "idbook" in lowercase, while getTaxi uses "idBook"; each key
     * is sent exactly as spelled.
     */
    @Headers("companyId: 2E65")
    @GET("/book/cancel")
    Call<BookCarResponse> cancelBookCar(@Header("token") String token, @Query("idbook") String idbook);
}
