// Stand-in for the minified call of an HTTP client (Retrofit's Call): one request. Callbacks only
// receive it, so it declares no members.
package xh

interface d_2
