package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.GenericResponse;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.payments.BelnorenTransaction;
import app.quarato.in.v2.models.payments.BuyOrderRequestPPR;
import app.quarato.in.v2.models.payments.PaymentMethodsRequestPPR;
import app.quarato.in.v2.models.payments.PaymentMethodsResponsePPR;
import app.quarato.in.v2.models.payments.RequestConnectWallet;
import app.quarato.in.v2.models.payments.RequestCreateRechargePPR;
import app.quarato.in.v2.models.payments.RequestCreateTransaction;
import app.quarato.in.v2.models.payments.RequestCreateTransactionNew;
import app.quarato.in.v2.models.payments.RequestEncryptedAmazonPayPayload;
import app.quarato.in.v2.models.payments.ResponseAmazonPayEncryptedPayload;
import app.quarato.in.v2.models.payments.ResponseAmazonPayVerification;
import app.quarato.in.v2.models.payments.ResponseBelnorenWallet;
import app.quarato.in.v2.models.payments.ResponseCreateRechargePPR;
import app.quarato.in.v2.models.payments.ResponseCreateTransaction;
import app.quarato.in.v2.models.payments.ResponsePaymentOptions;
import app.quarato.in.v2.models.payments.ResponseRechargeHistory;
import app.quarato.in.v2.models.payments.ResponseTransactionStatus;
import app.quarato.in.v2.models.payments.ResponseWalletBalance;
import app.quarato.in.v2.models.payments.Wallet;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/** Wallets, balances, recharges, pay-per-ride orders and gateway transactions. */
public interface PaymentService {
    @GET("/v1/wallets")
    Call<BaseApiResponse<List<Wallet>>> getWalletList(@Query("refresh") boolean refresh, @Query("withBalance") boolean withBalance);

    @GET("/v1/wallets/all")
    Observable<Response<BaseApiResponse<List<Wallet>>>> getAllWallets(@Query("refresh") boolean refresh, @Query("withBalance") boolean withBalance, @Query("source") String source);

    @GET("/v1/wallets/balance")
    Call<ResponseWalletBalance> getWalletBalance(@Query("type") String type);

    @GET("/v1/wallets/credits")
    Observable<Response<BaseApiResponse<Wallet>>> getCreditsForWallet(@Query("type") String type);

    @GET("/v1/wallets/belnoren")
    Observable<Response<BaseApiResponse<ResponseBelnorenWallet>>> getBelnorenDetails();

    @GET("/v1/wallets/history")
    Call<ResponseRechargeHistory> getRechargeHistory();

    @POST("/v1/wallets/connect")
    Call<GenericResponse> connectWallet(@Body RequestConnectWallet request);

    @POST("/v1/wallets/connect/verify")
    Call<GenericResponse> connectWalletVerify(@Body RequestConnectWallet request);

    @POST("/v1/wallets/unlink")
    Call<GenericResponse> unlinkWallet(@Query("type") String type);

    @GET("/v1/wallets/recharge")
    Call<GenericResponse> getAddMoneyRequest(@Query("amount") double amount);

    @GET("/v1/wallets/recharge/mobikwik")
    Call<GenericResponse> getAddMoneyMobikwikCheckSum(@Query("amount") double amount, @Query("phone") String phone);

    @GET("/v1/wallets/recharge/freecharge")
    Call<GenericResponse> getAddMoneyFreeChargeCheckSum(@Query("amount") double amount);

    @GET("/v1/payments/options")
    Call<ResponsePaymentOptions> getPaymentOptions();

    @POST("/v1/payments/transaction")
    Call<ResponseCreateTransaction> createTransactionNew(@Body RequestCreateTransactionNew request);

    @GET("/v1/payments/transaction/status")
    Call<ResponseTransactionStatus> getTransactionStatus(@Query("transactionId") String transactionId);

    @POST("/v1/payments/initiate")
    Observable<Response<BaseApiResponse<BelnorenTransaction>>> initiateTransaction(@Body RequestCreateTransaction request);

    @POST("/v1/ppr/payment_methods")
    Observable<Response<BaseApiResponse<PaymentMethodsResponsePPR>>> getPPRpaymentMethods(@Body PaymentMethodsRequestPPR request);

    @GET("/v1/ppr/payment_methods")
    Observable<Response<BaseApiResponse<PaymentMethodsResponsePPR>>> refreshPaymentMethodsForOrder(@Query("orderId") String orderId);

    @POST("/v1/ppr/order")
    Observable<Response<BaseApiResponse<ResponseCreateRechargePPR>>> createGatewayOrderId(@Body RequestCreateRechargePPR request);

    @POST("/v1/ppr/order/{orderId}/complete")
    Observable<Response<BaseApiResponse<ResponseCreateBooking>>> completePprBuyOrder(@Path("orderId") String orderId, @Body BuyOrderRequestPPR request);

    @POST("/v1/amazonpay/encrypt")
    Observable<Response<BaseApiResponse<ResponseAmazonPayEncryptedPayload>>> encryptAmazonPayPayload(@Body RequestEncryptedAmazonPayPayload request);

    @POST("/v1/amazonpay/verify")
    Observable<Response<BaseApiResponse<ResponseAmazonPayVerification>>> verifyAmazonPayResponse(@Body RequestEncryptedAmazonPayPayload request);

    @POST("/v1/amazonpay/charge_status")
    Observable<Response<BaseApiResponse<ResponseAmazonPayVerification>>> verifyAmazonPayChargeStatusResponse(@Body RequestEncryptedAmazonPayPayload request);
}
