/*
 * Holds a single Config value passed in at construction and exposes it.
 */
package app.config

import app.ui3.Config

class ConfigHolder(
    val config: Config,
)
