// Stand-in for the renamed name app.network.NetworkCall of Retrofit's Call (served).
package app.network

typealias NetworkCall<T> = retrofit2.Call<T>
