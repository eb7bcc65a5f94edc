/*
 * Holds one group of car photos (a group id, a name and a list of image addresses) and can pass
 * between Android components as a Parcelable. writeToParcel writes the three fields, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads them back.
 */
package cn.velrovik.www.newenergy.my.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车型图片的一组：id 1.外观 2.内饰 3.官图，data 为该组图片地址
 */
public class CarPhotoEntity implements Parcelable {

    private int id;
    private String name;
    private List<String> data;

    public CarPhotoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, then string, then string list.
     * Changing one side alone shifts every later field.
     */
    protected CarPhotoEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        data = in.createStringArrayList();
    }

    public static final Creator<CarPhotoEntity> CREATOR = new Creator<CarPhotoEntity>() {
        @Override
        public CarPhotoEntity createFromParcel(Parcel in) {
            return new CarPhotoEntity(in);
        }

        @Override
        public CarPhotoEntity[] newArray(int size) {
            return new CarPhotoEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only an int, a string and a string list, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeStringList(data);
    }
}
