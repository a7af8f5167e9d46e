package app.quarato.`in`.myapplication.search.data

import android.os.Parcel
import android.os.Parcelable

class PlaceDetails @JvmOverloads constructor(
    val placeType: PlaceType,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    var detailedAddress: String? = null,
    val city: String? = null,
    val locality: String? = null
) : Parcelable {

    constructor(other: PlaceDetails) : this(
        other.placeType, other.address, other.latitude, other.longitude,
        other.detailedAddress, other.city, other.locality
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeType.name)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(detailedAddress)
        parcel.writeString(city)
        parcel.writeString(locality)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlaceDetails> {
        override fun createFromParcel(parcel: Parcel): PlaceDetails = PlaceDetails(
            PlaceType.valueOf(parcel.readString() ?: PlaceType.INVALID.name),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PlaceDetails?> = arrayOfNulls(size)

        fun isValidPlaceDetails(details: PlaceDetails?): Boolean {
            if (details == null || details.address.isNullOrBlank()) return false
            if (details.latitude == 0.0 && details.longitude == 0.0) return false
            return details.latitude in -90.0..90.0 && details.longitude in -180.0..180.0
        }
    }
}
