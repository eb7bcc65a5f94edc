package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Baidu map SDK (not served by any registry): one driving route as the route list
 * shows it, with its title, distance in metres and duration in seconds. Parcelable, since
 * ChooseLineActivity passes the routes in its intent.
 */
public class RouteLine implements Parcelable {
    private String title;
    private int distance;
    private int duration;

    public RouteLine() {
    }

    protected RouteLine(Parcel in) {
        title = in.readString();
        distance = in.readInt();
        duration = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(distance);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteLine> CREATOR = new Creator<RouteLine>() {
        @Override
        public RouteLine createFromParcel(Parcel in) {
            return new RouteLine(in);
        }

        @Override
        public RouteLine[] newArray(int size) {
            return new RouteLine[size];
        }
    };
}
