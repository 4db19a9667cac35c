/*
 * Subclasses the AndroidX FileProvider with no behaviour of its own.
 */
package com.galdafen.droid.common.file.provider

import androidx.core.content.FileProvider

class SharedFileProvider : FileProvider()
