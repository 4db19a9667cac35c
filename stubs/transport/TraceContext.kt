// Stand-in for gRPC's StatsTraceContext under a minified name: the tracers of one call.
package transport

class TraceContext(@JvmField val tracers: List<StreamTracer>)
