package provider

import random.RandomSource

/**
 * The accent colour an Unsplash topic collection is given: a random one per collection, as the
 * test collections get theirs.
 */
val UnsplashProviderType: Int
    get() = RandomSource.nextInt()
