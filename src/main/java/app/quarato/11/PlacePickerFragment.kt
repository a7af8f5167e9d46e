package app.quarato.`11`

/**
 * Keys for the fragment's arguments bundle, visible only in this file.
 */
private const val ARG_PLACE_TYPE = "param_place_type"
private const val ARG_PLACE_DETAILS = "param_place_details"
