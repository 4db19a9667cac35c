// Stand-in for the minified name g of Glide's Priority: the real enum.
package com.bumptech.glide

typealias g_2 = Priority
