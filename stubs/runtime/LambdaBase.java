// Stand-in for kotlin.jvm.internal.Lambda under another name, the base of compiled lambda classes
// that take an arity: hands on to the real class (raw, as Java lambda classes extend it).
package runtime;

@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
