/*
 * Parcelable.Creator for ObjectParcel: Android calls it to rebuild one from a Parcel through its
 * Parcel constructor, and to allocate arrays of the given size.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Parcel;
import android.os.Parcelable;

final class ObjectParcelCreator implements Parcelable.Creator<ObjectParcel> {
    ObjectParcelCreator() {
    }

    @Override
    public ObjectParcel createFromParcel(Parcel parcel) {
        return new ObjectParcel<>(parcel);
    }

    @Override
    public ObjectParcel[] newArray(int size) {
        return new ObjectParcel[size];
    }
}
