// Stand-in for Media3's UDP data source error under another name: the same class as androidx.media3.datasource.UdpDataSource.UdpDataSourceException.
package datasource

typealias UdpSourceException = androidx.media3.datasource.UdpDataSource.UdpDataSourceException
