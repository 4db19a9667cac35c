package load

import com.galdafen.droid.gifmaker.creategif.saved.SavedViewModel
import kotlinx.coroutines.CoroutineScope
import project.ScheduleEntry

/** Deletes the saved project row of [gifInfo] from the table of its kind. */
class DeleteGifCoroutine<T : ScheduleEntry>(
    private val viewModel: SavedViewModel,
    private val gifInfo: T
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appDatabase.getDao<T>(gifInfo.editKind).onQueryFinished(gifInfo)
    }
}
