// Stand-in for the renamed name conversion.Converter of Retrofit's Converter (served).
package conversion

typealias Converter<F, T> = retrofit2.Converter<F, T>
