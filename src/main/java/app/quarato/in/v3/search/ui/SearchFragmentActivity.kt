/*
 * Hosts a SearchFragment inside the container view of layout_search_activity.
 */
package app.quarato.`in`.v3.search.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.quarato.`in`.myapplication.R

class SearchFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_search_activity)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SearchFragment.newInstance())
                .commit()
        }
    }
}
