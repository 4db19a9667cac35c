// Stand-in for Firestore's mutation result (model.mutation.MutationResult), not served here: the
// version the server committed a write at and the values of its transforms.
package mutation

import model.Version

class MutationResult(val version: Version, val transforms: List<Any?>)
