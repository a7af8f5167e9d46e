package app.quarato.`in`.v3.utility

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.base.components.android.BaseActivity
import app.quarato.`in`.myapplication.Butler
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.v3.common.base.BaseRecyclerViewAdapter

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu

/**
 * Starts the activity described by intent from this activity.
 */
fun BaseActivity<*, *>.begin(intent: Intent) {
    startActivity(intent)
}

/**
 * Adds the chat buddy or the butler menu, depending on the butler config.
 * screenName - passed on to Butler, empty when null
 */
@Deprecated("")
fun BaseActivity<*, *>.initHelper(screenName: String?) {
    // The config is read on every call, so a change between screens picks the other widget next
    // time.
    val butlerConfig = Butler.getButlerConfig()
    if (butlerConfig.showChat) {
        // A null screenName is passed to Butler as an empty string.
        this.initBuddy(screenName ?: "", false, false)
    } else {
        this.initButler(screenName ?: "", false, false)
    }
}

/**
 * @param toolbar toolbar to be placed
 * @param title Title of the toolbar
 * @param subTitle SubTitle of the toolbar
 */
@Deprecated("Not To be supported in upcoming versions")
fun BaseActivity<*, *>.initToolbar(toolbar: Toolbar?, title: String?, subTitle: String? = null, backgroundType: Int = 0) {
    // backgroundType defaults to 0, which leaves the toolbar background as it is.
    setToolbar(toolbar, title, subTitle, backgroundType)
}

/**
 * Sets the adapter and a linear layout manager on first use, then updates the adapter with [data].
 *
 * @param orientation true for vertical, false for horizontal
 * @param overScroll false disables over-scrolling
 */
fun <D> BaseActivity<*, *>.recyclerViewInit(recyclerView: RecyclerView, adapter: BaseRecyclerViewAdapter<D>, orientation: Boolean, data: D, overScroll: Boolean = true) {
    // Adapter and layout manager are set only on the first call. Later calls only update data on
    // the adapter passed in, so it should be the one already attached.
    if (recyclerView.adapter == null) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this,
                (if (orientation) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL)
                , false)
        // The layout animation runs only on first setup, not on data updates.
        recyclerView.scheduleLayoutAnimation()
    }
    // Over-scroll mode is applied on every call, so it can change after setup.
    recyclerView.overScrollMode = if (!overScroll) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
    adapter.updateData(data)
}

private fun BaseActivity<*, *>.setToolbar(toolbar: Toolbar?, title: String?, subTitle: String?, backgroundType: Int?) {
    // Text colours are set even when title and subtitle are left unchanged.
    toolbar?.setTitleTextColor(Color.WHITE)
    toolbar?.setSubtitleTextColor(Color.WHITE)
    // A null or empty title keeps whatever title the toolbar already shows.
    if (title?.isNotEmpty() == true) toolbar?.title = title
    if (subTitle?.isNotEmpty() == true) toolbar?.subtitle = subTitle

    if(backgroundType==1) toolbar?.setBackgroundResource(R.drawable.bg_toolbar_gradient_dark)
    else if(backgroundType==2) toolbar?.setBackgroundColor(ContextCompat.getColor(this,R.color.black_background))

    // supportActionBar is null until the toolbar is set, so this must come before the two calls
    // below.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
}

fun BaseActivity<*, *>.updateToolbarText(toolbar: Toolbar?, title: String?, subTitle: String?) {
    // Null or empty values leave the current text unchanged.
    if (title?.isNotEmpty() == true)   toolbar?.title = title
    if (subTitle?.isNotEmpty() == true)  toolbar?.subtitle = subTitle
}

/**
 * Sets the adapter and a grid layout manager on first use, then updates the adapter with [data].
 *
 * @param columns number of grid columns
 */
fun <D> BaseActivity<*, *>.recyclerViewInit(recyclerView: RecyclerView, adapter: BaseRecyclerViewAdapter<D>, data: D, columns: Int) {
    if (recyclerView.adapter == null) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, columns)
    }
    // Unlike the linear version, the layout animation is scheduled on every call, including data
    // updates.
    recyclerView.scheduleLayoutAnimation()
    adapter.updateData(data)
}

/**
 * Butler; called from helper
 *
 * @param screenName - screen name passed to Butler
 * @param loaderVisible - ui setting for loader
 * @param unreadMessage - ui setting for notification symbol on butler
 */
@Deprecated("")
private fun BaseActivity<*, *>.initBuddy(screenName: String, loaderVisible: Boolean, unreadMessage: Boolean): FloatingActionButton {
    return Butler.addChatBuddyToView(this, screenName, loaderVisible, unreadMessage)
}

/**
 * Butler; called from helper
 *
 * @param screenName - screen name passed to Butler
 * @param loaderVisible - ui setting for loader
 * @param unreadMessage - ui setting for notification symbol on butler
 */
private fun BaseActivity<*, *>.initButler(screenName: String, loaderVisible: Boolean, unreadMessage: Boolean): FloatingActionMenu {
    return Butler.addToView(this, screenName, loaderVisible, unreadMessage)
}
