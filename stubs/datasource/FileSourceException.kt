// Stand-in for Media3's file data source error under another name: the same class as androidx.media3.datasource.FileDataSource.FileDataSourceException.
package datasource

typealias FileSourceException = androidx.media3.datasource.FileDataSource.FileDataSourceException
