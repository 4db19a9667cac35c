package util

import app.util2.baseDirectory
import java.io.File

/** The directory given to files that have none of their own (sample media): the empty path. */
fun getBaseDirectory(): File = baseDirectory
