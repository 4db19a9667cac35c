// Stand-in for Kotlin reflection's metadata container (ProtoContainer) under another name: where a
// declaration's metadata is read, with its name table.
package deserialization

import names.NameTable

class ProtoContainer(val nameResolver: NameTable)
