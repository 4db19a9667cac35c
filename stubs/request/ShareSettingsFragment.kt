// Stand-in for an image loader's NullRequestDataException under a minified name: a request with no
// data to load.
package request

class ShareSettingsFragment : RuntimeException("The request's data is null.")
