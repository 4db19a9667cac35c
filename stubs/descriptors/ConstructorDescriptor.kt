// Stand-in for Kotlin reflection's constructor descriptor (descriptors.ConstructorDescriptor)
// under another name.
package descriptors

interface ConstructorDescriptor : CallableDescriptor
