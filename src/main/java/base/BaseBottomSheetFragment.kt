package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets: a Material bottom sheet dialog with the sheet's own theme. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
