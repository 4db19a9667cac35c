// Stand-in for the renamed name buffers.Buffer2 of okio's Buffer (served with OkHttp).
package buffers

typealias Buffer2 = okio.Buffer
