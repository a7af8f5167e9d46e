package app.quarato.`in`.v3.common.base

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.Butler

/**
 * A data-bound screen. onCreate reads the intent (bundleValues), binds contentLayout
 * (bindViewModel), sets up views (injectUIEnhancements) and calls onViewReady. The first start
 * calls onViewVisible, later starts onViewReVisible; stop calls onViewRemoved and destroy
 * onViewDestroyed. contentMenu -1 means no menu.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    private var startedOnce = false

    abstract fun contentLayout(): Int

    abstract fun contentMenu(): Int

    abstract fun onMenuPrepare(menu: Menu?): Boolean

    abstract fun onMenuItemClick(item: MenuItem?): Boolean

    abstract fun onViewReady(savedInstanceState: Bundle?)

    abstract fun onViewVisible()

    abstract fun onViewRemoved()

    abstract fun onViewDestroyed()

    open fun onViewReVisible() {}

    open fun bundleValues() {}

    open fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    open fun injectUIEnhancements() {}

    /** Shows or hides the screen's loading state; screens draw it themselves. */
    open fun load(visible: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundleValues()
        binding = DataBindingUtil.setContentView(this, contentLayout())
        bindViewModel()
        injectUIEnhancements()
        onViewReady(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (startedOnce) onViewReVisible() else onViewVisible()
        startedOnce = true
    }

    override fun onStop() {
        super.onStop()
        onViewRemoved()
    }

    override fun onDestroy() {
        super.onDestroy()
        onViewDestroyed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (contentMenu() == -1 || menu == null) return super.onCreateOptionsMenu(menu)
        menuInflater.inflate(contentMenu(), menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean = onMenuPrepare(menu) || super.onPrepareOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return onMenuItemClick(item) || super.onOptionsItemSelected(item)
    }

    /** Adds the chat buddy or the butler menu, as the butler config says. */
    fun initHelper(activity: Activity, screenName: String) {
        if (Butler.getButlerConfig().showChat) {
            Butler.addChatBuddyToView(activity, screenName, false, false)
        } else {
            Butler.addToView(activity, screenName, false, false)
        }
    }

    /** Makes the toolbar the action bar with a back arrow and white title. */
    fun initToolbar(toolbar: Toolbar?, title: String?) {
        toolbar?.initToolbar(title)
    }

    @JvmName("initToolbarOn")
    fun Toolbar.initToolbar(title: String?) {
        setTitleTextColor(android.graphics.Color.WHITE)
        setSubtitleTextColor(android.graphics.Color.WHITE)
        this.title = title ?: ""
        setSupportActionBar(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /** Null or empty values keep the current text. */
    fun Toolbar.updateToolbarText(title: String?, subTitle: String?) {
        if (!title.isNullOrEmpty()) this.title = title
        if (!subTitle.isNullOrEmpty()) this.subtitle = subTitle
    }

    fun <D> recyclerViewInit(recyclerView: RecyclerView, adapter: BaseRecyclerViewAdapter<D>, verticalOrNot: Boolean, datas: D) {
        recyclerView.recyclerViewInit(adapter, verticalOrNot, datas)
    }

    /** Attaches the adapter with a linear layout manager on first use, then shows data. */
    @JvmName("recyclerViewInitOn")
    fun <D> RecyclerView.recyclerViewInit(adapter: BaseRecyclerViewAdapter<D>, vertical: Boolean, data: D) {
        if (this.adapter == null) {
            this.layoutManager = LinearLayoutManager(this@BaseActivity,
                    if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        overScrollMode = View.OVER_SCROLL_ALWAYS
        adapter.updateData(data)
    }
}
