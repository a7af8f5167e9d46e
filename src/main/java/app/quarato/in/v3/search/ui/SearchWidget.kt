/*
 * A FrameLayout with two editable address fields, pickup and drop, and a swap button, which
 * reports user actions to a SearchCallback. Each field's typed text passes through a debounced,
 * filtered Rx stream. That stream calls onSearchTextChanged for long enough input and
 * onSearchTextClear otherwise. The fields share state: focusType, searchState, isAddressSelected
 * and isFocusRequested link the focus listeners, the text streams and the public methods. Host
 * code sets the callback and then returns chosen results through onSearchResultSelect, which
 * writes into whichever field focusType names.
 */
package app.quarato.`in`.v3.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutSearchWidgetBinding
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.v2.utils.appConfig.SearchThreshold
import app.quarato.`in`.v3.search.data.SearchResultData

import com.jakewharton.rxbinding.widget.RxTextView

import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class SearchWidget
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) :
    FrameLayout(context, attrs, style) {
    enum class SearchViewType {
        PICKUP,
        DROP
    }

    enum class SearchState {
        NONE,
        SEARCHING,
        SEARCHED
    }

    // Holds the two text-change subscriptions that initListeners adds, one per field.
    private val compositeSubscriptions = CompositeSubscription()
    private val searchThreshold: SearchThreshold = AppConfig.getInstance().searchThreshold
    private lateinit var binding: LayoutSearchWidgetBinding
    private var searchCallback: SearchCallback? = null
    val pickupQuery: String
        get() = binding.pickupText.text.toString()
    val dropQuery: String
        get() = binding.dropText.text.toString()
    // Set by setText so the change event it causes is rejected once by the filter, which then
    // resets it to false.
    private var isAddressSelected = false
    private var searchState = SearchState.NONE
    // Both text streams report this value rather than their own field, so it decides which field a
    // search or a selected result belongs to.
    private var focusType = SearchViewType.PICKUP


    // The binding must be inflated before initListeners, because the listeners attach to its
    // views.
    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutSearchWidgetBinding.inflate(inflater,this,true)
        initXmlAttrs(attrs)
        initListeners()
    }

    private fun addClickListeners() {
        binding.pickupText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusType = SearchViewType.PICKUP
                searchCallback?.onFocusChange(focusType)
                // A focus gained through setFocus or swipeFocus skips callClicked, and the flag is
                // reset so the next focus gained by the user counts again.
                if(!isFocusRequested)
                    callClicked(focusType)
                isFocusRequested = false
            } else {
                // Leaving a field during a search empties its partial query. After the debounce,
                // the filter sees that empty text as too short.
                if (searchState == SearchState.SEARCHING) {
                    clearText(SearchViewType.PICKUP)
                }
            }
        }
        binding.dropText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusType = SearchViewType.DROP
                searchCallback?.onFocusChange(focusType)
                if(!isFocusRequested)
                    callClicked(focusType)
                isFocusRequested = false
            } else {
                if (searchState == SearchState.SEARCHING) {
                    clearText(SearchViewType.DROP)
                }
            }
        }
        // Each setText here fires a text change on its field, so both new values also pass through
        // the debounced stream.
        binding.swap.setOnClickListener { view ->
            val pickup = binding.pickupText.text
            binding.pickupText.setText(binding.dropText.text)
            binding.dropText.setText(pickup)
            searchCallback?.onSwipeClicked()
        }
        binding.pickupText.setOnClickListener {
            callClicked(SearchViewType.PICKUP)
        }
        binding.dropText.setOnClickListener {
            callClicked(SearchViewType.DROP)
        }
    }

    private fun addTextListener(editText: EditText) {
        // debounce emits only after typing pauses, on a background scheduler, so observeOn returns
        // results to the main thread before the callback touches the UI.
        compositeSubscriptions.add(RxTextView.textChanges(editText)
            .debounce(getDebouncePeriod(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Only search when the text was typed (not set from a selected result) and is long enough
                if (!isAddressSelected && it != null && it.toString().trim { c -> c <= ' ' }.length > searchThreshold.startSearch) {
                    // Example: with startSearch 2, "ab" is rejected and "abc" passes, and the trim
                    // ignores leading and trailing characters up to space.
                    return@filter true
                }
                // This branch handles rejected text, either too short or the single change that
                // follows a selection. It asks the callback to clear results and re-arms searching
                // for the next typed change.
                searchCallback?.onSearchTextClear(focusType)
                isAddressSelected = false
                return@filter false
            }
            .subscribe {
                searchCallback?.onSearchTextChanged(it.toString(),focusType)
                // SEARCHING makes a later loss of focus clear the field's text.
                searchState = SearchState.SEARCHING
            })
    }

    private fun callClicked(focusType: SearchViewType) {
        this.searchState = SearchState.NONE
        searchCallback?.onClicked(focusType)
    }

    private fun clearData() {
        if(focusType == SearchViewType.PICKUP){
            binding.pickupText.setText(null)
        }else{
            binding.dropText.setText(null)
        }

    }

    private fun initListeners() {
        addClickListeners()
        addTextListener(binding.pickupText)
        addTextListener(binding.dropText)
    }

    private fun initXmlAttrs(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AddressView, 0, 0
        )
        typedArray.recycle()
    }

    private fun setText(searchResult: SearchResultData) {
        isAddressSelected = true

        // Example: name "Home", address "12 Main St" gives "Home, 12 Main St"; a null name gives
        // the address alone.
        val text = searchResult.name.let {
            if (it == null) {
                searchResult.address
            } else {
                "$it, ${searchResult.address}"
            }
        }

        if(focusType == SearchViewType.PICKUP) {
            binding.pickupText.setText(text, TextView.BufferType.EDITABLE)
            binding.pickupText.invalidate()
        }else{
            binding.dropText.setText(text, TextView.BufferType.EDITABLE)
            binding.dropText.invalidate()
        }

    }


    fun clearText(focus: SearchViewType) {
        if(focus== SearchViewType.PICKUP)
            binding.pickupText.setText("", TextView.BufferType.EDITABLE)
        else
            binding.dropText.setText("", TextView.BufferType.EDITABLE)

    }



    // A null result clears the focused field and resets the state. Otherwise the text is written
    // and the state becomes SEARCHED, so losing focus keeps the chosen address.
    fun onSearchResultSelect(searchResult: SearchResultData?) {
        if (searchResult == null) {
            searchState = SearchState.NONE
            clearData()
        } else {
            searchState= SearchState.SEARCHED
            setText(searchResult)
        }
    }

    private var isFocusRequested = false
    // The flag is raised before requestFocus so the focus listener reports onFocusChange but not
    // onClicked.
    fun setFocus(focus: SearchViewType) {
        isFocusRequested = true
        if(focus == SearchViewType.DROP){
            binding.dropText.requestFocus()
        }else{
            binding.pickupText.requestFocus()
        }
    }

    fun setSearchWidgetCallback(searchCallback: SearchCallback) {
        this.searchCallback= searchCallback
    }

    // focusType is updated before requestFocus, so the listener sees the same value it would set
    // itself.
    fun swipeFocus(){
        isFocusRequested = true
        if(focusType == SearchViewType.PICKUP){
            focusType= SearchViewType.DROP
            binding.dropText.requestFocus()
        }else{
            focusType= SearchViewType.PICKUP
            binding.pickupText.requestFocus()
        }
    }

    private fun getDebouncePeriod(): Long {
        val debouncePeriod = AppConfig.getInstance().searchThreshold.debouncePeriod
        // Example: a configured period of 0 or less falls back to 500 ms.
        return if (debouncePeriod <= 0) 500 else debouncePeriod
    }
}
