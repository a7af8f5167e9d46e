package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.BaseResponse;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.promotions.RequestAddCoupon;
import app.quarato.in.v2.models.promotions.ResponseCouponList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Promo codes: saved coupons and those valid for a ride or a recharge. */
public interface CouponService {
    @POST("/v1/coupons/add")
    Call<BaseResponse> addCoupon(@Body RequestAddCoupon request);

    @GET("/v1/coupons")
    Call<ResponseCouponList> getAllCoupons();

    @GET("/v1/coupons/booking")
    Call<BaseApiResponse<List<Coupon>>> getBookingCoupons(@Query("fromId") String fromId, @Query("toId") String toId, @Query("tripId") String tripId, @Query("time") long time);

    @GET("/v1/coupons/slot")
    Observable<Response<BaseApiResponse<ArrayList>>> getCouponsForSlot(@Query("fromId") String fromId, @Query("toId") String toId, @Query("tripId") String tripId, @Query("time") long time);

    @GET("/v1/coupons/recharge")
    Call<ResponseCouponList> getRechargeCoupons(@Query("amount") double amount);
}
