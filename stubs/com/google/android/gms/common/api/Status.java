// Stand-in for Google Play services' call status: a status code (0 success), parcelable so intents can carry it.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    /** Success. */
    public static final Status g = new Status(0);
    /** Canceled. */
    public static final Status i = new Status(16);

    private final int code;

    public Status(int code) {
        this.code = code;
    }

    /** Whether the call succeeded. */
    public boolean z() {
        return code <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the code is parcelled; the real status also carries a message and a resolution
        // intent.
        out.writeInt(code);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
