package paging

/** The paging config builder under the name the list config builder uses. */
typealias PagingConfigBuilder = builders.PagingConfigCompatBuilder
