package app.quarato.`in`.base.components.android

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.quarato.`in`.base.components.viewmodel.BaseViewModel
import app.quarato.`in`.base.utils.LocaleContextWrapper
import java.lang.reflect.ParameterizedType
import java.util.Locale

/**
 * A data-bound screen with its view model. The layout is bound in onCreate, the view model is
 * made from the second type argument, and the life cycle is reported as onViewReady (created),
 * onViewVisible (started), onViewRemoved (stopped) and onViewDestroyed. contentMenu -1 means no
 * menu. The screen runs in the language of localeCode.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: B
        private set

    lateinit var viewModel: VM
        private set

    abstract fun contentLayout(): Int

    abstract fun contentMenu(): Int

    abstract fun localeCode(): String

    abstract fun onViewReady(savedInstanceState: Bundle?, vm: VM)

    abstract fun onViewVisible()

    abstract fun onViewRemoved()

    abstract fun onViewDestroyed()

    abstract fun onMenuItemClick(item: MenuItem?): Boolean

    abstract fun onMenuPrepare(menu: Menu?): Boolean

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, Locale(localeCode())))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, contentLayout())
        binding.lifecycleOwner = this
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(vmClass)
        onViewReady(savedInstanceState, viewModel)
    }

    /** Asks the view model to (re)load; fetchData false just ends the loading state. */
    fun load(fetchData: Boolean = false) {
        viewModel.load(fetchData)
    }

    override fun onStart() {
        super.onStart()
        onViewVisible()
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
}
