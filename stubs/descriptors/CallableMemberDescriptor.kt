// Stand-in for Kotlin reflection's member descriptor (descriptors.CallableMemberDescriptor) under
// another name: a callable declared as a class or package member.
package descriptors

interface CallableMemberDescriptor : CallableDescriptor
