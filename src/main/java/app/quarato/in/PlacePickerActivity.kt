/*
 * Hosts a place-picking fragment and returns its choice to the caller as an activity result.
 * getActivityIntent stores the place type by enum name, the optional details and a source tag, and
 * onCreate reads them back to seed the fragment. When the fragment reports an action, the type and
 * details go into a new intent and the activity finishes with RESULT_OK.
 */
package app.quarato.`in`

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.quarato.`in`.myapplication.search.PlacePickerFragment
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.search.data.PlaceDetails
import app.quarato.`in`.myapplication.search.data.PlaceType
import java.util.LinkedHashSet

class PlacePickerActivity : AppCompatActivity(), PlacePickerFragment.OnFragmentInteractionListener {

    private lateinit var placeType : PlaceType
    private var placeDetails : PlaceDetails? = null
    private lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_picker)
        // The type travels as its enum name, so valueOf restores it. A missing extra throws at !!,
        // and an unknown name makes valueOf throw, so start this activity through
        // getActivityIntent.
        this.placeType = intent.getStringExtra(KEY_PLACE_TYPE)?.let { PlaceType.valueOf(it) }!!
        this.placeDetails = intent.getParcelableExtra(KEY_PLACE_DETAILS)
        this.source = intent.getStringExtra(KEY_SOURCE)!!

        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // one only when there is no saved state avoids a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = PlacePickerFragment.newInstance(this.placeType, this.placeDetails)
            supportFragmentManager.beginTransaction().add(R.id.place_picker_container, fragment).commit()
        }
    }

    override fun onPlacePickerActionClick(placeType: PlaceType, placeDetails: PlaceDetails?) {
        val returnIntent = Intent()
        // These result keys differ from the private launch keys, so the caller must read the
        // result by these exact strings.
        returnIntent.putExtra("Key_Place_Type", placeType.name)
        returnIntent.putExtra("Key_Place_Details", placeDetails)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onPlacePickerBackClick(placeType: PlaceType) {
        onBackPressed()
    }

    override fun onPlacePickerActionClick(
        placeType: PlaceType,
        placeDetails: PlaceDetails?,
        stopLocation: LinkedHashSet<String>?
    ) {
        val returnIntent = Intent()
        returnIntent.putExtra("Key_Place_Type", placeType.name)
        returnIntent.putExtra("Key_Place_Details", placeDetails)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        fun getActivityIntent(
            context: Context,
            placeType: PlaceType,
            placeDetails: PlaceDetails?,
            source: String
        ): Intent {
            val intent = Intent(context, PlacePickerActivity::class.java)
            intent.putExtra(KEY_PLACE_TYPE, placeType.name)
            intent.putExtra(KEY_PLACE_DETAILS, placeDetails)
            intent.putExtra(KEY_SOURCE, source)
            return intent
        }

        private const val KEY_PLACE_TYPE = "key_place_type"
        private const val KEY_PLACE_DETAILS = "key_place_details"
        private const val KEY_SOURCE = "key_source"
    }
}
