package app.quarato.`in`.myapplication.search.data

import app.quarato.`in`.myapplication.R

sealed class PlacePickerDetails(
    val titleRes: Int,
    val searchInfoIconRes: Int,
    val searchInfoRes: Int,
    val searchHintRes: Int,
    val searchHintIconRes: Int,
    val locationHintRes: Int,
    val detailHintRes: Int,
    val detailInfoRes: Int?,
    val actionRes: Int,
    val mapMarkerRes: Int,
    val areDetailsMandatory: Boolean
) {
    object Home : PlacePickerDetails(
        R.string.home_location_label, R.drawable.ic_home, R.string.home_search_label,
        R.string.home_location_search_hint, R.drawable.ic_home_input, R.string.home_location_hint,
        R.string.home_location_detail_hint, R.string.home_location_detail_info,
        R.string.location_save_action, R.drawable.ic_picker_map_pin_home, false
    )

    object HomeSignUp : PlacePickerDetails(
        R.string.fragment_user_registration_2_section_title_home, R.drawable.ic_home, R.string.home_search_label,
        R.string.home_location_search_hint, R.drawable.ic_home_input, R.string.home_location_hint,
        R.string.home_location_detail_hint, R.string.home_location_detail_info,
        R.string.btn_proceed, R.drawable.ic_picker_map_pin_home, true
    )

    object Work : PlacePickerDetails(
        R.string.work_location_label, R.drawable.ic_work, R.string.work_search_label,
        R.string.work_location_search_hint, R.drawable.ic_work_input, R.string.work_location_hint,
        R.string.work_location_detail_hint, null,
        R.string.work_location_save_action, R.drawable.ic_picker_map_pin_work, false
    )

    object WorkSignUp : PlacePickerDetails(
        R.string.fragment_user_registration_2_section_title_work, R.drawable.ic_work, R.string.work_search_label,
        R.string.work_location_search_hint, R.drawable.ic_work_input, R.string.work_location_hint,
        R.string.work_location_detail_hint, null,
        R.string.btn_proceed, R.drawable.ic_picker_map_pin_work, true
    )
}
