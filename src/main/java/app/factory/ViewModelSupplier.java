/*
 * Zero-argument supplier that resolves a lazily held ViewModelStoreOwner on each invoke() and
 * returns either its ViewModelStore or its default creation extras. Even kinds 0, 2, 4, 6 and 8
 * return the store. Odd kinds 1, 3, 5 and 7, and every kind the switch does not list, return the
 * extras, and fall back to EmptyExtras.INSTANCE when the owner does not implement
 * HasDefaultViewModelProviderFactory.
 */
package app.factory;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import extras.EmptyExtras;

import kotlin.jvm.functions.Function0;

import lazy.LazyHolder;

import runtime.LambdaBase;

public final class ViewModelSupplier extends LambdaBase implements Function0 {
    public final int kind;
    /**
     * Typed Object, but the constructor only ever sets it from a LazyHolder, so the casts to
     * LazyHolder in invoke() always succeed; the value the holder yields must be a
     * ViewModelStoreOwner, or the next cast throws ClassCastException.
     */
    public final Object lazyOwner;

    /**
     * The holder is stored unresolved, and getValue() is first called inside invoke(), not here.
     */
    public ViewModelSupplier(LazyHolder lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return ((ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue()).getViewModelStore();
            case 1: {
                ViewModelStoreOwner ownerx = (ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue();
                // An owner without a default factory gives null here rather than a
                // ClassCastException, and the next line substitutes the empty extras.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)ownerx : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 2:
                return ((ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner ownerx = (ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)ownerx : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 4:
                return ((ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue()).getViewModelStore();
            case 5: {
                ViewModelStoreOwner ownerx = (ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)ownerx : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 6:
                return ((ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue()).getViewModelStore();
            case 7: {
                ViewModelStoreOwner ownerx = (ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)ownerx : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 8:
                return ((ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue()).getViewModelStore();
            // Also covers kind 9 and above and negative kinds, so an unlisted kind such as 12 gets
            // extras, never a store.
            default: {
                ViewModelStoreOwner ownerx = (ViewModelStoreOwner)((LazyHolder)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)ownerx : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
        }
    }

}
