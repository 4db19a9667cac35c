/*
 * Stores each flavour's category list as one JSON string in SharedPreferences and reads it back
 * into typed objects. The key is the flavour name plus a suffix, so the TENOR flavour uses
 * TENOR_categories. The element class for reading comes from the flavour.
 */
package com.talletia.cloudgyf.storage

import android.content.SharedPreferences
import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.pojo.GfycatCategory
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tenor.android.core.model.impl.Tag

internal class Cache(
    val flavour: CloudGyfType,
    private val sharedPref: SharedPreferences
) {
    private val KEY_CATEGORIES = "_categories"

    /**
     * Picks the class Gson builds each stored element as: Tenor tags or Gfycat categories. Any
     * other flavour throws before any read.
     */
    private val classType: Class<out Any>
        get() = when (flavour) {
            CloudGyfType.TENOR -> Tag::class.java
            CloudGyfType.GFYCAT -> GfycatCategory::class.java
            else -> throw IllegalArgumentException("$flavour not supported")
        }

    private fun <T> getList(jsonArray: String?, clazz: Class<T>): List<T> {
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        // Gson builds a List of the given class. A null result becomes an empty list, so callers
        // never receive null.
        return GsonBuilder().apply { b() }.create().fromJson(jsonArray, type) ?: emptyList()
    }

    suspend fun getCategories(): List<Any> {
        return getList(sharedPref.getString(flavour.name + KEY_CATEGORIES, ""), classType)
    }

    suspend fun pushCategories(data: List<Any>) {
        // commit writes synchronously on the calling thread and its success result is ignored.
        sharedPref
            .edit()
            .putString(flavour.name + KEY_CATEGORIES, GsonBuilder().apply { b() }.create().toJson(data))
            .commit()
    }

}
