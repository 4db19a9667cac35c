// Stand-in for Kotlin reflection's deserialized class (DeserializedClassDescriptor) under another
// name: its decoding context and the container its annotations are read in.
package deserialized

import deserialization.DecodingContext
import deserialization.ProtoContainer

class DeserializedClassEntity(val decodingContext: DecodingContext, val protoContainer: ProtoContainer)
