package app.quarato.`in`.v3.feature.passes.model.binder

import android.os.Parcel
import android.os.Parcelable

data class ExplorePassesBinder(
    val source: String?,
    val landing: String?,
    val fromName: String?,
    val toName: String?,
    val fromId: String?,
    val toId: String?,
    val subscriptionId: String?,
    val rideCount: String?,
    val isDeepLink: Boolean,
    val fireEvent: Boolean,
    var renewSubscriptionId: String?,
    val preferredRoute: Boolean,
    val flow: String?,
    val showOneWay: Boolean,
    val isRenew: Boolean = false,
    val showCheckout: Boolean = false,
    val source3: String? = null
) : Parcelable {

    init {
        // Renew from a held pass's details hands over that pass's id as subscriptionId with isRenew and no renewal id;
        // explore then puts the chosen plan's id in subscriptionId, so the held pass is kept here as the one renewed.
        if (isRenew && !isDeepLink && renewSubscriptionId.isNullOrBlank()) renewSubscriptionId = subscriptionId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(landing)
        parcel.writeString(fromName)
        parcel.writeString(toName)
        parcel.writeString(fromId)
        parcel.writeString(toId)
        parcel.writeString(subscriptionId)
        parcel.writeString(rideCount)
        parcel.writeInt(if (isDeepLink) 1 else 0)
        parcel.writeInt(if (fireEvent) 1 else 0)
        parcel.writeString(renewSubscriptionId)
        parcel.writeInt(if (preferredRoute) 1 else 0)
        parcel.writeString(flow)
        parcel.writeInt(if (showOneWay) 1 else 0)
        parcel.writeInt(if (isRenew) 1 else 0)
        parcel.writeInt(if (showCheckout) 1 else 0)
        parcel.writeString(source3)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExplorePassesBinder> {
        override fun createFromParcel(parcel: Parcel) = ExplorePassesBinder(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() == 1, parcel.readInt() == 1, parcel.readString(), parcel.readInt() == 1,
            parcel.readString(), parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ExplorePassesBinder?> = arrayOfNulls(size)
    }
}
