package app.quarato.`in`.myapplication.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.quarato.`in`.SearchActivity
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.FragmentPlacePickerBinding
import app.quarato.`in`.myapplication.search.data.PlaceDetails
import app.quarato.`in`.myapplication.search.data.PlacePickerDetails
import app.quarato.`in`.myapplication.search.data.PlaceType
import app.quarato.`in`.utility.rx_location_provider.RxLocationProvider
import app.quarato.`in`.v2.events.EventSearchResultSelected
import app.quarato.`in`.v2.utils.NetworkUtils
import app.quarato.`in`.v2.utils.PermissionUtils
import app.quarato.`in`.v2.utils.SchedulerProvider
import app.quarato.`in`.v2.utils.UiUtil
import app.quarato.`in`.v2.utils.appConfig.Notify
import app.quarato.`in`.v3.common.extensions.addAggressively
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import de.greenrobot.event.EventBus
import it.sephiroth.android.library.tooltip.TooltipManager
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.subscriptions.CompositeSubscription

/**
 * Keys for the fragment's arguments bundle, visible only in this file.
 */
private const val ARG_PLACE_TYPE = "param_place_type"
private const val ARG_PLACE_DETAILS = "param_place_details"

class PlacePickerFragment : Fragment() {

    private var listener: OnFragmentInteractionListener? = null

    private var screenWidth: Int = 0

    private lateinit var placeType: PlaceType
    private var placeDetails: PlaceDetails? = null
    private var placePickerDetails: PlacePickerDetails? = null
    private var isInteractiveMode: Boolean = false //True when place details were passed in

    private lateinit var binding: FragmentPlacePickerBinding

    private var currentLocationDetails: PlaceDetails? = null
    private var googleMap: GoogleMap? = null

    private var isManualMove: Boolean = false
    private var locationEntered: Boolean = false
    private var detailsEntered: Boolean = false
    private var isMapPinToolTipShown: Boolean = false

    private val locationProvider = RxLocationProvider()

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private val schedulerProvider = SchedulerProvider()

    private lateinit var compositeSubscription: CompositeSubscription

    /**
     * The map's own my-location button is enabled but hidden. The fragment's recenter button
     * triggers it through callOnClick in onMapRecenterClick. If the button cannot be found, it is
     * left disabled.
     */
    private fun configureMyLocationButtonFromMap(isToBeShow: Boolean) {
        if (!isToBeShow) {
            enableMyLocationButtonFromMap(false)
            return
        }
        getMyLocationButtonFromMap()?.let {
            enableMyLocationButtonFromMap(true)
            with(it) {
                this.visibility = View.GONE
            }
        } ?: kotlin.run { enableMyLocationButtonFromMap(false) }

    }

    private fun disableLocationInput() {
        val bottomSheetBinding = binding.placePickerBottomSheet
        with(bottomSheetBinding) {
            bsPlacePickerLocationInputWrapper.isClickable = false
            bsPlacePickerLocationInputWrapper.isEnabled = false
            bsPlacePickerLocationInput.setText(R.string.location_loading_hint)
            bsPlacePickerLocationInput.isClickable = false
            bsPlacePickerLocationInput.isEnabled = false
            bsPlacePickerDetailInputWrapper.isClickable = false
            bsPlacePickerDetailInputWrapper.isEnabled = false
            bsPlacePickerDetailInput.isClickable = false
            bsPlacePickerDetailInput.isEnabled = false
        }
    }

    /**
     * Lint cannot see the check done through PermissionUtils, so the warning is suppressed. Both
     * fine and coarse location permissions must be granted before isMyLocationEnabled is set.
     */
    @SuppressLint("MissingPermission")
    private fun enableCurrentLocationOnMap(isToBeShow: Boolean) {
        val context = context
        val placeMap = googleMap
        if (context == null || placeMap == null || !PermissionUtils.isPermissionGranted(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !PermissionUtils.isPermissionGranted(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            enableMyLocationButtonFromMap(false)
            return
        }
        placeMap.isMyLocationEnabled = true
        configureMyLocationButtonFromMap(isInteractiveMode)

        binding.placePickerMapRecenterButton.visibility = if (isToBeShow) View.VISIBLE else View.GONE
        // The current location replaces placeDetails only when none was passed in. A place
        // supplied by the caller is never overwritten by the device fix.
        fetchCurrentLocation(placeDetails == null)
    }

    private fun enableLocationInput() {
        val bottomSheetBinding = binding.placePickerBottomSheet
        with(bottomSheetBinding) {
            bsPlacePickerLocationInputWrapper.isClickable = true
            bsPlacePickerLocationInputWrapper.isEnabled = true
            bsPlacePickerLocationInput.isClickable = true
            bsPlacePickerLocationInput.isEnabled = true
            bsPlacePickerDetailInputWrapper.isClickable = true
            bsPlacePickerDetailInputWrapper.isEnabled = true
            bsPlacePickerDetailInput.isClickable = true
            bsPlacePickerDetailInput.isEnabled = true
        }
    }

    /**
     * Does nothing before the map is ready. Compass and tilt are always off, whatever the mode.
     */
    private fun enableMapInteractions(isToBeEnabled: Boolean) {
        val map = googleMap ?: return
        val uiSettings = map.uiSettings
        uiSettings.isZoomGesturesEnabled = isToBeEnabled
        uiSettings.isScrollGesturesEnabled = isToBeEnabled
        uiSettings.isCompassEnabled = false
        uiSettings.isTiltGesturesEnabled = false
    }

    private fun fetchCurrentLocation(updatePlaceDetails: Boolean) {
        context ?: return
        compositeSubscription.add(
            locationProvider.getLastKnownLocation(
                fusedLocationProviderClient,
                requireContext()
            )
                .filter { it != null && it.latitude > 0 && it.longitude > 0 }
                .flatMap {
                    // context is checked again at emission time, because the fragment may have
                    // detached while the location fetch was running.
                    if (context != null) {
                        locationProvider.getReverseGeocodeObservable(
                            requireContext(),
                            it.latitude,
                            it.longitude,
                            1,
                            true
                        )
                    } else null
                }
                .filter { it != null }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.uiScheduler)
                .subscribe(getLocationObserver(true, updatePlaceDetails))
        )
    }

    private fun getLocationDetailsFromPosition(position: LatLng) {
        val context = context ?: return
        // The action button stays disabled while the lookup runs. The observer re-enables it in
        // both onNext and onError.
        enableAction(false)
        compositeSubscription.add(
            locationProvider.getReverseGeocodeObservable(
                context.applicationContext,
                position.latitude,
                position.longitude,
                1,
                true
            )
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.uiScheduler)
                .subscribe(getLocationObserver(false, true))
        )
    }

    /**
     * This relies on the internal child view ids of the map fragment's view. Any failed step,
     * including the !! on a missing view, is caught and returns null.
     */
    private fun getMyLocationButtonFromMap(): View? {
        try {
            val mapFragment =
                (childFragmentManager.findFragmentById(R.id.place_picker_map) as SupportMapFragment)
            val mapView = mapFragment.view
            val locationIcon =
                mapView?.findViewById<View>(Integer.parseInt("1"))!!.parent as View
            return locationIcon.findViewById<View>(Integer.parseInt("2"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * INVALID and null yield no details. The views then keep their layout defaults, and the pin
     * uses the home drawable.
     */
    private fun getPlacePickerDetails(placeType: PlaceType?): PlacePickerDetails? {
        return when (placeType) {
            PlaceType.HOME -> PlacePickerDetails.Home
            PlaceType.HOME_SIGN_UP -> PlacePickerDetails.HomeSignUp
            PlaceType.WORK -> PlacePickerDetails.Work
            PlaceType.WORK_SIGN_UP -> PlacePickerDetails.WorkSignUp
            PlaceType.INVALID -> null
            null -> null
        }
    }

    /**
     * The sign-up variants share the search type of their base type, and INVALID falls back to
     * "HOME".
     */
    private fun getSearchTypeFromPlaceType(placeType: PlaceType): String {
        return when (placeType) {
            PlaceType.HOME -> "HOME"
            PlaceType.HOME_SIGN_UP -> "HOME"
            PlaceType.WORK -> "WORK"
            PlaceType.WORK_SIGN_UP -> "WORK"
            PlaceType.INVALID -> "HOME"
        }
    }

    /**
     * The map is requested asynchronously only once. Later calls reuse the cached instance and
     * just reapply the interaction settings.
     */
    private fun initializeMap() {
        this.showMapMarkerPin(isInteractiveMode)
        if (this.googleMap == null) {
            (childFragmentManager.findFragmentById(R.id.place_picker_map) as SupportMapFragment).getMapAsync {
                this.googleMap = it
                this.onMapReady(it)
            }
        } else {
            enableMapInteractions(isInteractiveMode)
            enableCurrentLocationOnMap(isInteractiveMode)
        }
    }

    private fun initializeViews(binding: FragmentPlacePickerBinding) {
        if (isInteractiveMode) {
            this.initializeViewsWithData(binding)
        } else {
            this.initializeViewsForSelection(binding)
        }
    }

    private fun initializeViewsForSelection(binding: FragmentPlacePickerBinding) {
        this.initializeMap()

        // Selection mode shows only the search sheet. The details sheet and the pin appear after a
        // result switches the mode in onEvent.
        binding.placePickerBottomSheet.root.visibility = View.GONE
        binding.placePickerMapPin.visibility = View.GONE

        val bottomSheetBinding = binding.placePickerLocationInputBottomSheet
        //Set Data
        placePickerDetails?.let { details ->
            with(bottomSheetBinding) {
                bsLocationInputIcon.setImageResource(details.searchInfoIconRes)
                bsLocationInputTitle.setText(details.titleRes)
                bsLocationInputSearchCardHint.setText(details.searchHintRes)
                bsLocationInputSearchCardIcon.setImageResource(details.searchHintIconRes)
                bsLocationInputInfo.text =
                    UiUtil.fromHtml(getString(details.searchInfoRes)
                    )
                bsLocationInputSearchLayout.setOnClickListener { onLocationInputClick() }
            }
        }
        bottomSheetBinding.root.visibility = View.VISIBLE
        setBackButton()
    }

    private fun initializeViewsWithData(binding: FragmentPlacePickerBinding) {
        this.initializeMap()

        binding.placePickerLocationInputBottomSheet.root.visibility = View.GONE
        val bottomSheetBinding = binding.placePickerBottomSheet

        //Set Data
        placePickerDetails?.let { details ->
            with(bottomSheetBinding) {
                bsPlacePickerTitle.setText(details.titleRes)
                bsPlacePickerLocationInputWrapper.hint = resources.getString(details.locationHintRes)
                bsPlacePickerDetailInputWrapper.hint = resources.getString(details.detailHintRes)
                bsPlacePickerAction.setText(details.actionRes)
                with(bsPlacePickerDetailInfo) {
                    details.detailInfoRes?.let { detailInfoRes ->
                        setOnClickListener { showDetailInfo(detailInfoRes) }
                        visibility = View.VISIBLE
                    } ?: kotlin.run { visibility = View.GONE }
                }
            }
        }

        placeDetails?.let {
            val placeDetailsTemp = it
            with(bottomSheetBinding) {
                bsPlacePickerLocationInput.setText(placeDetailsTemp.address)
                placeDetailsTemp.detailedAddress?.let { detailedAddress ->
                    detailsEntered = true
                    bsPlacePickerDetailInput.setText(detailedAddress)
                } ?: kotlin.run { detailsEntered = false }
            }
            locationEntered = true
        } ?: kotlin.run {
            locationEntered = false
        }

        with(bottomSheetBinding) {
            bsPlacePickerLocationInput.setOnClickListener { onLocationInputClick() }
            bsPlacePickerLocationInputWrapper.setOnClickListener { onLocationInputClick() }
            bsPlacePickerAction.setOnClickListener { onActionClick() }
            bsPlacePickerDetailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Text made only of whitespace counts as no details entered.
                    detailsEntered = (editable != null && editable.trim().isNotEmpty())
                    showAction()
                }
            })
        }
        bottomSheetBinding.root.visibility = View.VISIBLE

        binding.placePickerMapRecenterButton.setOnClickListener { onMapRecenterClick() }
        binding.placePickerMapPin.setOnClickListener { showMapPinToolTip() }
        showAction()
        setBackButton()
    }

    private fun moveCamera(position: LatLng) {
        // Zoom level 16 is used for every camera move in this picker.
        val cu = CameraUpdateFactory.newLatLngZoom(position, 16f)
        googleMap?.animateCamera(cu)
    }

    private fun onActionClick() {
        setDetailedAddress()

        // Only the three-argument callback is used, so the ordered source tags reach the host.
        listener?.onPlacePickerActionClick(placeType, placeDetails, linkedSetForSources)
    }

    private fun onLocationInputClick() {
        val searchIntent = Intent(activity, SearchActivity::class.java)
        searchIntent.putExtra("searchType", getSearchTypeFromPlaceType(placeType));
        searchIntent.putExtra("googleOnlyResults", true)
        searchIntent.putExtra("disableCurrentLocation", false)
        searchIntent.putExtra("SCREEN_FROM", "ONBOARD")
        searchIntent.putExtra("disableWork", true)
        searchIntent.putExtra("disableHome", true)

        // Search Intent Params for Homes (Addresses).

        val isItHomeAddress = placeType == PlaceType.HOME || placeType == PlaceType.HOME_SIGN_UP
        // The search screen's searchType must equal the value onEvent compares against, or the
        // result is ignored.
        searchIntent.putExtra("Is_Home_Address", isItHomeAddress)

        startActivity(searchIntent)
    }

    private fun onMapReady(map: GoogleMap) {
        enableMapInteractions(isInteractiveMode)

        var latLng: LatLng? = placeDetails?.let { LatLng(it.latitude, it.longitude) }

        // With no place passed in, the camera starts at a fixed default position. That position is
        // reverse-geocoded to fill the bottom sheet.
        if (latLng == null) {
            latLng = LatLng(28.1122002, 77.1437063)
            getLocationDetailsFromPosition(latLng)
        }

        moveCamera(latLng)

        // Only gesture moves count as manual. Programmatic moves from moveCamera and animateCamera
        // reset the flag, so the idle listener below does not reverse-geocode them.
        map.setOnCameraMoveStartedListener { reason ->
            if (GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == reason) {
                // Inputs stay disabled while the pin is being dragged. They are re-enabled by
                // setLocationDetails once a geocode result or error arrives.
                this@PlacePickerFragment.disableLocationInput()
            }
            this@PlacePickerFragment.isManualMove =
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == reason
        }

        // Reverse-geocodes the pin position once the camera settles after a drag. The flag is
        // cleared here so that later programmatic moves do not trigger another lookup.
        map.setOnCameraIdleListener {
            if (this@PlacePickerFragment.isManualMove) {
                getLocationDetailsFromPosition(map.cameraPosition.target)
                this@PlacePickerFragment.isManualMove = false
            }
        }

        // The chosen place is rebuilt from the stored fix without locality fields, and it is
        // tagged with source "search".
        map.setOnMyLocationClickListener {
            val currentLocationDetailTemp = this@PlacePickerFragment.currentLocationDetails
            if (currentLocationDetailTemp == null) {
                this@PlacePickerFragment.isManualMove = true
                return@setOnMyLocationClickListener
            }
            this@PlacePickerFragment.isManualMove = false
            linkedSetForSources.addAggressively("search")
            this@PlacePickerFragment.placeDetails = PlaceDetails(
                currentLocationDetailTemp.placeType,
                currentLocationDetailTemp.address,
                currentLocationDetailTemp.latitude,
                currentLocationDetailTemp.longitude

            )
            this@PlacePickerFragment.setLocationDetails()
            this@PlacePickerFragment.moveCamera(
                LatLng(
                    currentLocationDetailTemp.latitude,
                    currentLocationDetailTemp.longitude
                )
            )
        }

        enableCurrentLocationOnMap(isInteractiveMode)
    }

    private fun onMapRecenterClick() {
        try {
            getMyLocationButtonFromMap()?.let {
                with(it) {
                    this.visibility = View.GONE
                    this.callOnClick()
                }
                // When no current-location fix exists yet, only the flag is set and placeDetails
                // is left unchanged.
                val currentLocationDetailTemp = this@PlacePickerFragment.currentLocationDetails
                if (currentLocationDetailTemp == null) {
                    this@PlacePickerFragment.isManualMove = true
                    return@let
                }
                this@PlacePickerFragment.isManualMove = false
                linkedSetForSources.addAggressively("current_location")
                this@PlacePickerFragment.placeDetails = PlaceDetails(
                    currentLocationDetailTemp
                )
                this@PlacePickerFragment.setLocationDetails()

            } ?: kotlin.run {
                enableMyLocationButtonFromMap(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.placePickerMapRecenterButton.visibility = View.GONE
            enableMyLocationButtonFromMap(false)
        }
    }

    /**
     * This mutates the placeDetails instance in place right before it is handed to the listener.
     * It does nothing when no location was chosen.
     */
    private fun setDetailedAddress() {
        placeDetails?.let {
            it.detailedAddress = binding.placePickerBottomSheet.bsPlacePickerDetailInput.text?.toString()
        }
    }

    private fun setLocationDetails() {
        placeDetails?.let { placeDetailsTemp ->
            with(binding.placePickerBottomSheet) {
                this@PlacePickerFragment.enableLocationInput()
                bsPlacePickerLocationInput.setText(placeDetailsTemp.address)
            }
            locationEntered = true
        } ?: kotlin.run { locationEntered = false }

        showAction()
    }

    private fun showAction() {
        binding.placePickerBottomSheet.bsPlacePickerAction.visibility =
            if (locationEntered && !(placePickerDetails?.areDetailsMandatory == true && !detailsEntered)) {
                View.VISIBLE
            } else View.GONE
    }

    private fun showDetailInfo(@StringRes infoRes: Int) {
        val context = context ?: return
        // The tooltip width is the screen width minus 200 px, so 1080 px gives 880. It closes on
        // an outside touch or after 5000 ms.
        val builder: TooltipManager.Builder? = TooltipManager.getInstance().create(TOOLTIP_ID_LOCATION_INFO)
            .maxWidth(screenWidth - 200)
            .textGravity(Gravity.START)
        builder
            ?.anchor(binding.placePickerBottomSheet.bsPlacePickerDetailInfo, TooltipManager.Gravity.LEFT)
            ?.showDelay(800)
            ?.activateDelay(300)
            ?.background(ContextCompat.getColor(context, R.color.tooltip_color))
            ?.text(infoRes)
            ?.textColor(ContextCompat.getColor(context, R.color.text_dark_bg_base))
            ?.closePolicy(TooltipManager.ClosePolicy.TouchOutside, 5000)
            ?.show()
    }

    private fun showMapMarkerPin(isToBeShow: Boolean) {
        with(binding.placePickerMapPin) {
            if (isToBeShow) {
                this.visibility = View.VISIBLE
                setImageResource(placePickerDetails?.mapMarkerRes ?: R.drawable.ic_picker_map_pin_home)
            } else {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * The tooltip appears at most once per fragment instance, 1000 ms after this call. If onStop
     * clears the timer first, the flag stays false and a later call shows it again.
     */
    private fun showMapPinInfo() {
        if (isMapPinToolTipShown) return

        compositeSubscription.add(
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.computationScheduler)
                .observeOn(schedulerProvider.uiScheduler)
                .subscribe(
                    {
                        showMapPinToolTip()
                        isMapPinToolTipShown = true
                    },
                    { Log.v(TAG, it?.message ?: return@subscribe) }
                )
        )
    }

    private fun showMapPinToolTip() {
        val context = context ?: return
        TooltipManager.getInstance()
            .create(TOOLTIP_ID_MAP_PIN_MARKER)
            .maxWidth(screenWidth - 200)
            .textGravity(Gravity.START)
            .anchor(binding.placePickerMapPin, TooltipManager.Gravity.TOP)
            .showDelay(800)
            .activateDelay(300)
            .background(ContextCompat.getColor(context, R.color.tooltip_color))
            .text(R.string.place_picker_map_pin_tooltip)
            .textColor(ContextCompat.getColor(context, R.color.text_dark_bg_base))
            .closePolicy(TooltipManager.ClosePolicy.TouchOutside, 5000)
            .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // googleMap is usually still null here, so this call returns early. onMapReady repeats the
        // same call once the map is available.
        enableCurrentLocationOnMap(isInteractiveMode)

        screenWidth = resources.displayMetrics.widthPixels
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, or attaching fails at once.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        compositeSubscription = CompositeSubscription()

        arguments?.let { bundle ->
            placeType = bundle.getString("param_place_type")?.let { PlaceType.valueOf(it) } ?: PlaceType.INVALID
            placeDetails = bundle.getParcelable("param_place_details")

            placePickerDetails = getPlacePickerDetails(placeType)
            // Interactive mode is fixed here from the arguments. Only onEvent can turn it on
            // later.
            isInteractiveMode = placeDetails != null
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentPlacePickerBinding.inflate(inflater, container, false)
        initializeViews(binding)

        return binding.root
    }

    override fun onDestroy() {
        compositeSubscription.unsubscribe()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun onEvent(searchResultSelected: EventSearchResultSelected) {
        val searchResult = searchResultSelected.searchResult

        // Only results whose searchType matches this picker's type are handled. Because HOME and
        // HOME_SIGN_UP both map to "HOME", either picker accepts the other's results.
        if (searchResult != null && searchResultSelected.searchType == getSearchTypeFromPlaceType(placeType)) {
            // The first accepted result switches the selection layout to the data layout, and the
            // mode never switches back. The pin tooltip is scheduled only on that switch.
            if (!isInteractiveMode) {
                this.isInteractiveMode = true
                this.initializeViewsWithData(binding)
                showMapPinInfo()
            }

            linkedSetForSources.addAggressively(  searchResultSelected.source )
            this.placeDetails = PlaceDetails(
                placeType,
                searchResult.address?.let { "${searchResult.name}, $it" } ?: searchResult.name,
                searchResult.lat.toDouble(),
                searchResult.lng.toDouble()

            )
            this.setLocationDetails()
            this.moveCamera(LatLng(searchResultSelected.searchResult!!.lat.toDouble(), searchResultSelected.searchResult.lng.toDouble()))
            // The consumed event is removed so that it is not replayed on the next onStart.
            EventBus.getDefault().removeStickyEvent(searchResultSelected)
            return
        }
        // A non-null result meant for another search type is left as a sticky event, so a picker
        // with the matching type can still consume it. Only events with a null result are
        // discarded here.
        searchResultSelected.searchResult?.let { return }
        EventBus.getDefault().removeStickyEvent(searchResultSelected)
    }

    override fun onStart() {
        super.onStart()
        // Registering as sticky replays the last posted result on every start. This lets a
        // selection made while SearchActivity was in front reach onEvent when this fragment
        // resumes.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        // clear() unsubscribes the pending work but keeps the composite usable after a restart.
        // unsubscribe() in onDestroy is final, and anything added after it is unsubscribed
        // immediately.
        compositeSubscription.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isInteractiveMode) showMapPinInfo()
    }

    private fun enableAction(isToBeEnabled: Boolean) {
        binding.placePickerBottomSheet.bsPlacePickerAction.isEnabled = isToBeEnabled
    }

    private fun enableMyLocationButtonFromMap(isToBeEnabled: Boolean) {
        googleMap?.uiSettings?.isMyLocationButtonEnabled = isToBeEnabled
    }

    /**
     * A LinkedHashSet keeps the order in which the source tags were first added.
     */
    private val linkedSetForSources: LinkedHashSet<String> by lazy { LinkedHashSet<String>() }


    /**
     * isCurrentLocation stores the fix in currentLocationDetails, which the recenter and
     * my-location handlers read. updatePlaceDetails also overwrites placeDetails and refreshes the
     * bottom sheet.
     */
    private fun getLocationObserver(isCurrentLocation: Boolean, updatePlaceDetails: Boolean): Observer<List<Address>> {
        return object : Observer<List<Address>> {
            override fun onCompleted() {}

            /**
             * On failure the last accepted placeDetails is shown again and the camera returns to
             * it. This way the pin does not stay on a position that has no address.
             */
            override fun onError(e: Throwable?) {
                Notify.with(context)
                    .message(NetworkUtils.processFailure(e).message)
                    .show()

                this@PlacePickerFragment.enableAction(true)
                this@PlacePickerFragment.setLocationDetails()
                placeDetails?.let { moveCamera(LatLng(it.latitude, it.longitude)) }
            }

            override fun onNext(addresses: List<Address>) {
                // An empty list, or an address with no lines (index -1), leaves all details
                // unchanged. The action is still re-enabled below.
                if (addresses.isNotEmpty() && addresses[0].maxAddressLineIndex >= 0) {
                    val address = addresses[0]
                    val addressLineCount = address.maxAddressLineIndex
                    val addressText = StringBuilder()

                    addressText.append(address.getAddressLine(0))
                    if (addressLineCount > 1) {
                        for (i in 1 until addressLineCount) {
                            address.getAddressLine(i)?.let { addressText.append(", $it") }
                        }
                    }

                    if (isCurrentLocation) {
                        linkedSetForSources.addAggressively("current_location")
                        currentLocationDetails = PlaceDetails(
                            placeType,
                            addressText.toString(),
                            address.latitude,
                            address.longitude,
                            null,
                            address.locality,
                            address.subLocality
                        )

                        if (updatePlaceDetails) moveCamera(LatLng(address.latitude, address.longitude))
                    }

                    if (updatePlaceDetails) {
                        linkedSetForSources.addAggressively(  "pin" )

                        placeDetails = PlaceDetails(
                            placeType,
                            addressText.toString(),
                            address.latitude,
                            address.longitude,
                            null,
                            address.locality,
                            address.subLocality
                        )

                        this@PlacePickerFragment.setLocationDetails()
                    }
                }
                this@PlacePickerFragment.enableAction(true)
            }
        }
    }

    private fun setBackButton() {
        this.binding.placePickerBack.setOnClickListener {
            this.listener?.onPlacePickerBackClick(placeType)
        }
    }

    companion object {

        private val TAG = "PlacePicker"
        private val TOOLTIP_ID_LOCATION_INFO = 9
        private val TOOLTIP_ID_MAP_PIN_MARKER = 3

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param placeType Type of place which user needs to select.
         * @return A new instance of fragment PlacePickerFragment.
         */
        @JvmStatic
        fun newInstance(placeType: PlaceType, placeDetails: PlaceDetails?): PlacePickerFragment {
            val fragment = PlacePickerFragment()
            val args = Bundle()

            with(args) {
                putString("param_place_type", placeType.name)

                placeDetails?.let { putParcelable("param_place_details", it) }
            }
            fragment.arguments = args

            return fragment
        }
    }

    interface OnFragmentInteractionListener {
        @Deprecated(message = "Use the new one with LinkedHashSet for Sources")
        fun onPlacePickerActionClick(placeType: PlaceType, placeDetails: PlaceDetails?)
        fun onPlacePickerActionClick(placeType: PlaceType, placeDetails: PlaceDetails?, source : LinkedHashSet<String>?)
        fun onPlacePickerBackClick(placeType: PlaceType)
    }

}
