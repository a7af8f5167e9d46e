/*
 * Supplies dummyData, created on first access, whose liveData block emits the list ["A", "B", "C"]
 * once it gains an active observer.
 */
package app.quarato.`in`.base.example.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.quarato.`in`.base.components.viewmodel.BaseViewModel

@Deprecated(message = "For Demo Purposes")
class DummyViewModel : BaseViewModel() {
    val dummyData: LiveData<ArrayList<String>> by lazy {
        liveData {
            emit(
                arrayListOf("A", "B", "C")
            )
        }
    }
}
