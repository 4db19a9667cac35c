// Stand-in for Media3's invalid HTTP response code error under another name: the same class as androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException.
package datasource

typealias ResponseCodeException = androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
