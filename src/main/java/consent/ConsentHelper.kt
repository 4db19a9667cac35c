package consent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * What an ad holder hands the result of the screen it launched for the user's answer (consent or
 * purchase) to; the holder keeps the most recent one.
 */
interface ConsentHelper : ActivityResultCallback<ActivityResult>
