// Stand-in for Media3's invalid content type error under another name: the same class as androidx.media3.datasource.HttpDataSource.InvalidContentTypeException.
package datasource

typealias ContentTypeException = androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
