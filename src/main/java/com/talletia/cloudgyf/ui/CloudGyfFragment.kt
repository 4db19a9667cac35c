package com.talletia.cloudgyf.ui

/**
 * Delay value, kept as a plain Int with no unit attached.
 */
private const val dilayTime = 100
