// Stand-in for Moshi's @Json field-name annotation under a minified name: hands on to the real one.
package serialization

typealias FieldName = com.squareup.moshi.Json
