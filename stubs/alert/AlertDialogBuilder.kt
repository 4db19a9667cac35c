// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the second minified name that the
// AI GIF screen imports: the same builder as AlertBuilder.
package alert

typealias AlertDialogBuilder = AlertBuilder
