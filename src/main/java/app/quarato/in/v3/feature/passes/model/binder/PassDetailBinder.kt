package app.quarato.`in`.v3.feature.passes.model.binder

import android.os.Parcel
import android.os.Parcelable

data class PassDetailBinder(
    val explorePassBinder: ExplorePassesBinder?,
    val subscriptionId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(explorePassBinder, flags)
        parcel.writeString(subscriptionId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PassDetailBinder> {
        override fun createFromParcel(parcel: Parcel) = PassDetailBinder(
            parcel.readParcelable(ExplorePassesBinder::class.java.classLoader),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PassDetailBinder?> = arrayOfNulls(size)
    }
}
