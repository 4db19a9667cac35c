package app.dialog

/** The progress dialog shown while a GIF is made, under the name the making task gives it. */
typealias GifProgressDialog = ProgressDialog
