// Stand-in for the I/O failure that Glide's image readers raise when an image cannot be read.
package bitmap

import java.io.IOException

class ImageReadException(message: String) : IOException(message)
