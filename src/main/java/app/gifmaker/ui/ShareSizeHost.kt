package app.gifmaker.ui

import app.export.ShareSettingsData

/** The screen that hosts the share size settings and keeps the settings chosen there. */
interface ShareSizeHost {
    var shareOptions: ShareSettingsData?
}
