package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType

/** The identifier host's state shared with its screens: the type it was opened for. */
class ImidViewModel : ViewModel() {
    private val identifierType = MutableLiveData<IdentifierType>()
    val selectedIdentifierType: LiveData<IdentifierType> = identifierType

    fun setIdentifierType(type: IdentifierType) {
        identifierType.value = type
    }
}
