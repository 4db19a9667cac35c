// Stand-in for Kotlin reflection's descriptor rendering lambdas (DescriptorRenderer.DEBUG_TEXT) under
// another name: a member as its JVM signature, or its text.
package reflection

import descriptors.FunctionEntity

object DescriptorLambdas {
    @JvmField
    val RENDER_DESCRIPTOR: (Any?) -> CharSequence = { member ->
        if (member is FunctionEntity) SignatureMapper.mapSignature(member).asString() else member.toString()
    }
}
