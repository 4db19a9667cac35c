// Stand-in for kotlin.Lazy under a renamed name: a value computed on first use.
package lazy;

public interface LazyHolder<T> extends kotlin.Lazy<T> {
}
