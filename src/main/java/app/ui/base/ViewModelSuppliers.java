/*
 * Four shared instances cover ids 0 to 3, and each invoke builds a new object, so callers holding
 * the same instance still get separate LiveData objects or lists.
 */
package app.ui.base;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

/**
 * Suppliers picked by id; ids 0 to 2 each build a new MutableLiveData and any other id builds an empty list.
 */
public final class ViewModelSuppliers extends LambdaBase implements Function0 {
    /**
     * The first argument is the arity 0 passed to LambdaBase, matching Function0, and the second
     * is the id.
     */
    public static final ViewModelSuppliers factoryPrimary = new ViewModelSuppliers(0, 0);
    public static final ViewModelSuppliers factorySecondary = new ViewModelSuppliers(0, 1);
    public static final ViewModelSuppliers factoryTertiary = new ViewModelSuppliers(0, 2);
    /**
     * Id 3 matches no case and falls to the default branch, so this supplier gives a new empty
     * ArrayList on every call.
     */
    public static final ViewModelSuppliers listSupplier = new ViewModelSuppliers(0, 3);
    public final int id;

    public ViewModelSuppliers(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new MutableLiveData();
            case 1:
                return new MutableLiveData();
            case 2:
                return new MutableLiveData();
            default:
                return new ArrayList<>();
        }
    }
}
