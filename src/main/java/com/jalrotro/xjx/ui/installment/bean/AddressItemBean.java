/*
 * A delivery address item that can travel between screens in an Intent or Bundle through
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * getFullAddress joins the address parts into one line.
 */
package com.jalrotro.xjx.ui.installment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址列表项（地址管理列表、选择收货地址返回的结果）
 */
public class AddressItemBean implements Parcelable {

    private int id;
    private String userName;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private boolean isDefault;

    public AddressItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, userName, phone, province, city, area,
     * address, isDefault. A new field must be added at the same position in both, or every later
     * field reads the wrong value.
     */
    protected AddressItemBean(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        // isDefault travels as a byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isDefault = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Creator<AddressItemBean> CREATOR = new Creator<AddressItemBean>() {
        @Override
        public AddressItemBean createFromParcel(Parcel in) {
            return new AddressItemBean(in);
        }

        @Override
        public AddressItemBean[] newArray(int size) {
            return new AddressItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * isDefault is the only field with a setter, so an item can be marked or unmarked as default
     * in place.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 省 市 区 详细地址
     */
    public String getFullAddress() {
        // Joins with single spaces: province A, city B, area C and address D give "A B C D". A
        // null part appears as the text null.
        return province + " " + city + " " + area + " " + address;
    }
}
