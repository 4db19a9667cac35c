/*
 * Zero-argument function objects that build a new, empty object on each invoke(), chosen by kind.
 * The nine shared static instances differ only in kind, and because invoke() allocates anew every
 * time, callers that hold the same instance never share the object they get back.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class CollectionFactory extends LambdaBase implements Function0 {

    public static final CollectionFactory arrayListFactory0 = new CollectionFactory(0, 0);
    public static final CollectionFactory arrayListFactory1 = new CollectionFactory(0, 1);
    public static final CollectionFactory lifecycleFactory = new CollectionFactory(0, 2);
    public static final CollectionFactory hashMapFactory3 = new CollectionFactory(0, 3);
    public static final CollectionFactory hashMapFactory4 = new CollectionFactory(0, 4);
    public static final CollectionFactory hashMapFactory5 = new CollectionFactory(0, 5);
    public static final CollectionFactory hashMapFactory6 = new CollectionFactory(0, 6);
    public static final CollectionFactory hashMapFactory7 = new CollectionFactory(0, 7);
    public static final CollectionFactory arrayListFactory8 = new CollectionFactory(0, 8);

    public final int kind;

    /**
     * The arity goes to LambdaBase, and every static instance passes 0, which matches Function0.
     */
    public CollectionFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return an ArrayList and kinds 3 to 7 a HashMap; every other kind, 8
        // included, falls to the default and also gets an ArrayList.
        switch (this.kind) {
            case 0:
                return new ArrayList();
            case 1:
                return new ArrayList();
            case 2:
                // Kind 2 is the only one that builds a MutableLiveData instead of a collection.
                return new MutableLiveData();
            case 3:
                return new HashMap();
            case 4:
                return new HashMap();
            case 5:
                return new HashMap();
            case 6:
                return new HashMap();
            case 7:
                return new HashMap();
            default:
                return new ArrayList();
        }
    }

}
