// Stand-in for Moshi's @Json field-name annotation under another package: hands on to the real one.
package app.json

typealias Json = com.squareup.moshi.Json
