// Stand-in for Media3's HTTP data source error under another name: the same class as androidx.media3.datasource.HttpDataSource.HttpDataSourceException.
package datasource

typealias HttpSourceException = androidx.media3.datasource.HttpDataSource.HttpDataSourceException
