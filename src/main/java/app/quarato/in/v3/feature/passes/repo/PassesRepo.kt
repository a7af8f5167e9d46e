/*
 * Wraps each PassesService call in a suspend method that catches any Exception, logs or reports
 * it, and returns a default-constructed empty response instead of throwing. Callers therefore
 * cannot tell a failed call from an empty answer by the return type alone. The two buyPass
 * overloads first check that a subscription id is present. When it is missing, or the call throws,
 * they send an IllegalStateException to both Sentry and Firebase Crashlytics and return an empty
 * BaseApiResponse. The only state is the injected service, so the methods need no call order.
 */
package app.quarato.`in`.v3.feature.passes.repo

import android.util.Log

import app.quarato.`in`.v2.models.BaseApiResponse
import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v2.models.subscriptions.RequestPassPaymentMethods
import app.quarato.`in`.v2.models.subscriptions.ResponsePassPaymentMethod
import app.quarato.`in`.v2.models.subscriptions.ResponsePreferredRoute
import app.quarato.`in`.v2.models.subscriptions.SubscriptionRefundData
import app.quarato.`in`.v3.feature.passes.model.binder.PassDetailBinder
import app.quarato.`in`.v3.feature.passes.model.req.PassPaymentMethodsRequest
import app.quarato.`in`.v3.feature.passes.model.resp.ExplorePasses
import app.quarato.`in`.v3.feature.passes.model.resp.PassesDetail
import app.quarato.`in`.v3.feature.passes.model.resp.UserPasses
import app.quarato.`in`.v3.feature.passes.service.PassesService

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.sentry.Sentry

class PassesRepo(private val service: PassesService) {
    /**
     * Fetches passes for a from/to pair; on failure only the exception text goes to logcat and
     * ExplorePasses() with its default values is returned.
     */
    suspend fun explorePasses(fromId: String, toId: String): ExplorePasses {
        return try {
        service.explorePasses(
            fromId = fromId,
            toId = toId
        )
    } catch (e: java.lang.Exception) {
        Log.e("Exception", e.toString())
        ExplorePasses()
    }
    }

    /**
     * Same fallback as explorePasses, but also forwards subscriptionId to the service's renew
     * endpoint.
     */
    suspend fun explorePassesRenew(
        fromId: String,
        toId: String,
        subscriptionId: String
    ): ExplorePasses {
        return try {
            service.explorePassesRenew(
                fromId = fromId,
                toId = toId,
                subscriptionId = subscriptionId
            )
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            ExplorePasses()
        }
    }

    /**
     * Takes no arguments; a failure yields UserPasses() with default values rather than an
     * exception.
     */
    suspend fun exploreUserPasses(): UserPasses {
        return try {
            service.exploreUserPasses()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            UserPasses()
        }
    }

    /**
     * The default empty subscriptionId is passed to the service unchanged, and failures are logged
     * under the tag "Exception2", unlike the other methods.
     */
    suspend fun journeyOptions(subscriptionId: String = ""): BaseApiResponse<ResponsePreferredRoute> {
        return try {
            service.journeyOptions(subscriptionId)
        } catch (e: java.lang.Exception) {
            Log.e("Exception2", e.toString())
            return BaseApiResponse()
        }
    }

    /**
     * Arguments are forwarded by name, so the order here need not match the service signature;
     * each defaults to an empty string.
     */
    suspend fun passDetails(
        fromId: String = "",
        toId: String = "",
        subscriptionId: String = "",
    ): PassesDetail {
        return try {
            service.passDetails(
                subscriptionId = subscriptionId,
                fromId = fromId,
                toId = toId
            )
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            return PassesDetail()
        }
    }

    suspend fun passExplainer(): BaseApiResponse<PassExplainerResponseDto> {
        return try {
            service.passExplainer()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            return BaseApiResponse()
        }
    }

    /**
     * The out projection lets the service return a BaseApiResponse typed with any subtype of
     * SubscriptionRefundData.
     */
    suspend fun subsRefundReasons(subscriptionId: String = ""): BaseApiResponse<out SubscriptionRefundData> {
        return try {
            service.subsRefundReasons(
                subscriptionId
            )
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            return BaseApiResponse()
        }
    }

    /**
     * On failure returns PassesDetail() with default values, the same fallback as passDetails.
     */
    suspend fun userPassDetails(renewSubscriptionId: String = ""): PassesDetail {
        return try {
            service.userPassDetails(
                renewSubscriptionId
            )
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
            return PassesDetail()
        }
    }

    /**
     * Builds the payment request from the binder plus the route ids. With a null binder,
     * subscriptionId becomes "" and the renew id null, so the check below reports the problem and
     * no network call is made.
     */
    suspend fun buyPass(
        passDetailBinder: PassDetailBinder?,
        returnFromId: String = "",
        returnToId: String = "",
        fromId: String = "",
        toId: String = ""
    ): BaseApiResponse<ResponsePassPaymentMethod> {
        return try {
              // orEmpty turns both a null binder and a null subscriptionId into "", so rfsId is
              // never null.
              val rfsId: String = passDetailBinder?.subscriptionId.orEmpty()
                // A blank renew id is sent as null
                val rfsResumeSubscriptionId = passDetailBinder
                    ?.explorePassBinder
                    ?.renewSubscriptionId
                    ?.ifBlank { null }
                val request = PassPaymentMethodsRequest(
                    from = fromId,
                    returnFrom = returnFromId,
                    returnTo = returnToId,
                    subscriptionId = rfsId,
                    renewalResumeSubscriptionId = rfsResumeSubscriptionId,
                    to = toId
                    )
                // rfsId is non-null, so this check catches only the empty string. A
                // whitespace-only id such as " " passes and reaches the service.
                if (request.subscriptionId.isNullOrEmpty()) {
                    Sentry.capture(IllegalStateException("Buy Pass Exception From Detail"))
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalStateException("Buy Pass Exception From Detail")
                    )
                    // A return inside try exits the whole function, so service.buyPass is skipped.
                    return BaseApiResponse()
                }
                service.buyPass(
                    request
                )
        } catch (e: Exception) {
            Sentry.capture(
                IllegalStateException("Buy Pass Exception From Detail: $e")
            )
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Buy Pass Exception From Detail: $e")
            )
            return BaseApiResponse()
        }
    }

    /**
     * Takes a request already built by the caller. A null request or a null or empty
     * subscriptionId is reported with the "From Popup" message and returns an empty response
     * without calling the service.
     */
    suspend fun buyPass(
        requestPassPaymentMethods: RequestPassPaymentMethods?
    ): BaseApiResponse<ResponsePassPaymentMethod> {
        return try {
            if (requestPassPaymentMethods == null || requestPassPaymentMethods.subscriptionId.isNullOrEmpty()) {
                Sentry.capture(
                    IllegalStateException(
                        "Buy Pass Exception From Popup"
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "Buy Pass Exception From Popup"
                    )
                )
                return BaseApiResponse()
            }
            
            service.buyPass(
                requestPassPaymentMethods
            )
        } catch (e: Exception) {
            Sentry.capture(
                IllegalStateException("Buy Pass Exception From Popup: $e")
            )
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Buy Pass Exception From Popup: $e")
            )
            return BaseApiResponse()
        }
    }
}
