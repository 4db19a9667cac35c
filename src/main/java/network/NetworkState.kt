package network

import android.os.Parcelable

/**
 * What a network download ends in (Status.Success with the saved uri, or Status.Failed with the
 * cause); parcelable so it can travel in saved state and intents.
 */
interface NetworkState : Parcelable
