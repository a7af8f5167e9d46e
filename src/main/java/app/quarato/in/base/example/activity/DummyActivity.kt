/*
 * Shows the view model's string list in a RecyclerView. On view ready it subscribes once to
 * dummyData, and each non-null list emitted is handed, with the lazily created adapter, to
 * recyclerViewInit. The other overrides return fixed values or do nothing.
 */
package app.quarato.`in`.base.example.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.quarato.`in`.base.components.android.BaseActivity
import app.quarato.`in`.base.components.android.recyclerViewInit
import app.quarato.`in`.base.example.adapter.DummyRecyclerAdapter
import app.quarato.`in`.base.example.viewmodel.DummyViewModel
import app.quarato.`in`.myapplication.base.R
import app.quarato.`in`.myapplication.base.databinding.ActivityDummyBinding

@Deprecated(message = "For Demo Purposes")
class DummyActivity : BaseActivity<ActivityDummyBinding, DummyViewModel>() {
    private val adapter by lazy { DummyRecyclerAdapter() }
    /**
     * Lazy, so the same observer instance is reused each time; a null emission is ignored.
     */
    private val dummyObserver by lazy {
        Observer<ArrayList<String>> { list: ArrayList<String>? ->
            list?.let {
                recyclerViewInit(binding.recycler, adapter, list = list)
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?, vm: DummyViewModel) {
        // Observing and calling load only while nothing observes yet keeps a repeated onViewReady
        // from adding a second observer or loading again.
        if (!vm.dummyData.hasObservers()) {
            vm.dummyData.observe(this, dummyObserver)
            load(fetchData = true)
        }
    }

    override fun contentLayout(): Int = R.layout.activity_dummy

    override fun contentMenu(): Int = -1

    override fun localeCode(): String = "en"

    override fun onViewVisible() = Unit

    override fun onViewRemoved() = Unit

    override fun onViewDestroyed() = Unit

    override fun onMenuItemClick(item: MenuItem?): Boolean = false

    override fun onMenuPrepare(menu: Menu?): Boolean = false
}
