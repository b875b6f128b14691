/*
 * writeToParcel writes the whole object as one JSON string with Gson, and the Creator from
 * creator() reads it back into the given class. A subclass declares CREATOR =
 * creator(ItsClass.class).
 */
package com.mm.babysitter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A model parcelled as its JSON, so each one needs only its CREATOR from creator(). */
public abstract class JsonParcelable implements Parcelable {

    private static final Gson GSON = new Gson();

    public static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return GSON.fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // A generic array can't be made with new, so the array of the given class is built
                // by reflection.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson uses the object's runtime class, so the subclass's fields are written; transient
        // fields are left out.
        dest.writeString(GSON.toJson(this));
    }
}
