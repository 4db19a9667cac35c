// Stand-in for Kotlin's kotlin.Result under a renamed name: its companion, the factory of result
// values.
package results;

public final class ResultBox {
    public static final ResultBoxFactory factory = new ResultBoxFactory();

    private ResultBox() {
    }
}
