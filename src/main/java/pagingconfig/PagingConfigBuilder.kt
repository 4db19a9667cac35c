package pagingconfig

/** The paging config builder under the name the collection fragments use. */
typealias PagingConfigBuilder = builders.PagingConfigCompatBuilder
