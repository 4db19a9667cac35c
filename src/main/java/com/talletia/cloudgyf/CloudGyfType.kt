package com.talletia.cloudgyf

/** The GIF service a cloud GIF screen searches; saved in the fragment's arguments and state. */
enum class CloudGyfType {
    TENOR,
    GFYCAT
}
