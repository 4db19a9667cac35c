// Stand-in for the minified class a of android.support.v4.media as callers reach it here: one
// Parcelable.Creator for several parcelable classes; the kind given to the constructor picks the
// class, and each reads back the fields in the order that class's writeToParcel wrote them.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.gifmaker.color.ColorData;
import com.galdafen.droid.picker.provider.paging.data.PagingInfo;
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashOrientation;
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashPhotoOrder;
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashTopicOrder;
import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicPhotoRequest;
import com.galdafen.droid.picker.provider.vendor.unsplash.request.topic.UnsplashTopicRequest;

import java.util.LinkedHashSet;
import java.util.Set;

/** 15: ColorData; 28: UnsplashTopicPhotoRequest; 29: UnsplashTopicRequest. */
public final class a_2<T> implements Parcelable.Creator<T> {

    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel source) {
        switch (kind) {
            case 15: {
                // The colour count comes first, then the colours, then the alpha.
                int size = source.readInt();
                Integer[] colors = new Integer[size];
                for (int i = 0; i < size; i++) {
                    colors[i] = source.readInt();
                }
                int alpha = source.readInt();
                return (T) new ColorData(colors, alpha);
            }
            case 28: {
                PagingInfo pagingInfo = PagingInfo.CREATOR.createFromParcel(source);
                String idOrSlug = source.readString();
                UnsplashPhotoOrder order = UnsplashPhotoOrder.valueOf(source.readString());
                // A 0 flag means no orientation was written.
                UnsplashOrientation orientation =
                        source.readInt() == 0 ? null : UnsplashOrientation.valueOf(source.readString());
                return (T) new UnsplashTopicPhotoRequest(pagingInfo, idOrSlug, order, orientation);
            }
            case 29: {
                PagingInfo pagingInfo = PagingInfo.CREATOR.createFromParcel(source);
                int count = source.readInt();
                Set<String> ids = new LinkedHashSet<>();
                for (int i = 0; i < count; i++) {
                    ids.add(source.readString());
                }
                UnsplashTopicOrder order = UnsplashTopicOrder.valueOf(source.readString());
                return (T) new UnsplashTopicRequest(pagingInfo, ids, order);
            }
            default:
                throw new IllegalStateException("Unknown parcelable kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (kind) {
            case 15:
                return (T[]) new ColorData[size];
            case 28:
                return (T[]) new UnsplashTopicPhotoRequest[size];
            case 29:
                return (T[]) new UnsplashTopicRequest[size];
            default:
                throw new IllegalStateException("Unknown parcelable kind " + kind);
        }
    }
}
