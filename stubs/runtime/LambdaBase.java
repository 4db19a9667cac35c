// Stand-in for kotlin.jvm.internal.Lambda under another name, the base of compiled lambda classes
// that take an arity. A plain class holding the arity: each subclass names its own FunctionN type,
// so Kotlin subclasses whose function returns Unit or another type than Any? compile too.
package runtime;

public abstract class LambdaBase implements java.io.Serializable {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
