package mediastate

import android.os.Bundle
import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery

/** Base of the media queries: holds the query's extra parameters. */
abstract class BaseMediaQuery(override val extras: Bundle?) : MediaQuery
