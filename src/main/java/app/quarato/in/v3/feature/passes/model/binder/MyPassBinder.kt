package app.quarato.`in`.v3.feature.passes.model.binder

import android.os.Parcel
import android.os.Parcelable

data class MyPassBinder @JvmOverloads constructor(
    val landing: String? = null,
    val source: String? = null,
    val sec: Int? = null,
    val tnc: Int? = null,
    val subscriptionId: String? = null,
    val renewSubscriptionId: String? = null,
    val showCheckout: Boolean = false,
    val isDeeplink: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(landing)
        parcel.writeString(source)
        parcel.writeValue(sec)
        parcel.writeValue(tnc)
        parcel.writeString(subscriptionId)
        parcel.writeString(renewSubscriptionId)
        parcel.writeInt(if (showCheckout) 1 else 0)
        parcel.writeValue(isDeeplink)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyPassBinder> {
        override fun createFromParcel(parcel: Parcel): MyPassBinder {
            val loader = MyPassBinder::class.java.classLoader
            return MyPassBinder(
                parcel.readString(), parcel.readString(),
                parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                parcel.readString(), parcel.readString(), parcel.readInt() == 1,
                parcel.readValue(loader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<MyPassBinder?> = arrayOfNulls(size)
    }
}
