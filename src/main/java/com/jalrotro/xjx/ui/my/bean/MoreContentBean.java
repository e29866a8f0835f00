/*
 * Holds three groups of account-related values, item, smallItem and bigItem, and passes them
 * between Android components through Parcelable. writeToParcel stores each group with Java
 * serialization in the fixed order item, smallItem, bigItem. The protected Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point that calls it, so the two
 * methods must always change together. Every nested bean implements Serializable so that its whole
 * object graph can pass through writeSerializable. Getters expose item and bigItem.
 */
package com.jalrotro.xjx.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MoreContentBean implements Parcelable  {

    /**
     * Each of the three groups may be null; a null group is written to the parcel as null and read
     * back as null.
     */
    private ItemBean item;
    private SmallItemBean smallItem;
    private BigItemBean bigItem;

    public ItemBean getItem() {
        return item;
    }

    public BigItemBean getBigItem() {
        return bigItem;
    }

    /**
     * Flat values plus four nested beans; most values, even counts and statuses, are kept as
     * strings exactly as received. Because this class is serialized whole, every field type it
     * holds must also be serializable, which is why each nested class implements Serializable.
     */
    public static class ItemBean implements Serializable{

        private String availableCouponTotal;
        private String borrow_not_pay_status;
        private String borrow_not_pay_num;
        private String phone;
        private String is_show_bigamount;
        private String share_url;
        private VerifyInfoBean verify_info;
        private ServiceBean service;
        private String share_title;
        private String share_logo;
        private String invite_code;
        private String share_body;
        private CardInfoBean card_info;
        private IncreaseCreditUrlBean increase_credit_url;
        /**
         * Backs two accessor pairs. getCard_stauts and getCard_status both read this field, and
         * both setters write it, so setCard_status("1") followed by getCard_stauts() returns "1".
         */
        private String card_stauts;
        /**
         * Primitive int, so it reads 0 rather than null when never set.
         */
        private int bindCustodyCardStatus;
        private String card_size;
        private String bindCardUrl;
        private String speedOpen;
        private String speedCardUpStatus;
        private String speedCardUpUrl;
        private String userId;
        /**
         * Primitive int, so it defaults to 0 when never set.
         */
        private int orderType;

        public String getSpeedOpen() {
            return speedOpen;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setSpeedOpen(String speedOpen) {
            this.speedOpen = speedOpen;
        }

        public String getSpeedCardUpUrl() {
            return speedCardUpUrl;
        }

        public void setSpeedCardUpUrl(String speedCardUpUrl) {
            this.speedCardUpUrl = speedCardUpUrl;
        }

        public String getSpeedCardUpStatus() {
            return speedCardUpStatus;
        }

        public void setSpeedCardUpStatus(String speedCardUpStatus) {
            this.speedCardUpStatus = speedCardUpStatus;
        }
        public String getCard_stauts() {
            return card_stauts;
        }

        public void setCard_stauts(String card_stauts) {
            this.card_stauts = card_stauts;
        }

        public int getBindCustodyCardStatus() {
            return bindCustodyCardStatus;
        }

        public void setBindCustodyCardStatus(int bindCustodyCardStatus) {
            this.bindCustodyCardStatus = bindCustodyCardStatus;
        }

        public String getCard_size() {
            return card_size;
        }

        public void setCard_size(String card_size) {
            this.card_size = card_size;
        }

        public String getBindCardUrl() {
            return bindCardUrl;
        }

        public void setBindCardUrl(String bindCardUrl) {
            this.bindCardUrl = bindCardUrl;
        }

        /**
         * Reads the same card_stauts field as getCard_stauts, so the two getters always return the
         * same value.
         */
        public String getCard_status() {
            return card_stauts;
        }

        /**
         * Writes card_stauts, overwriting whatever setCard_stauts stored before, since both
         * setters share one field.
         */
        public void setCard_status(String card_status) {
            this.card_stauts = card_status;
        }



        public String getBorrow_not_pay_status() {
            return borrow_not_pay_status;
        }

        public void setBorrow_not_pay_status(String borrow_not_pay_status) {
            this.borrow_not_pay_status = borrow_not_pay_status;
        }

        public String getBorrow_not_pay_num() {
            return borrow_not_pay_num;
        }

        public void setBorrow_not_pay_num(String borrow_not_pay_num) {
            this.borrow_not_pay_num = borrow_not_pay_num;
        }

        public String getAvailableCouponTotal() {
            return availableCouponTotal;
        }

        public void setAvailableCouponTotal(String availableCouponTotal) {
            this.availableCouponTotal = availableCouponTotal;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_show_bigamount() {
            return is_show_bigamount;
        }

        public void setIs_show_bigamount(String is_show_bigamount) {
            this.is_show_bigamount = is_show_bigamount;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public VerifyInfoBean getVerify_info() {
            return verify_info;
        }

        public void setVerify_info(VerifyInfoBean verify_info) {
            this.verify_info = verify_info;
        }

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public IncreaseCreditUrlBean getIncrease_credit_url() {
            return increase_credit_url;
        }

        public void setIncrease_credit_url(IncreaseCreditUrlBean increase_credit_url) {
            this.increase_credit_url = increase_credit_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        public String getShare_body() {
            return share_body;
        }

        public void setShare_body(String share_body) {
            this.share_body = share_body;
        }

        /**
         * Two URL strings stored as given; no format check is applied to either.
         */
        public static class IncreaseCreditUrlBean implements Serializable {
            private String xinyongbaitiao_url;
            private String shouyijie_url;

            public String getXinyongbaitiao_url() {
                return xinyongbaitiao_url;
            }

            public void setXinyongbaitiao_url(String xinyongbaitiao_url) {
                this.xinyongbaitiao_url = xinyongbaitiao_url;
            }

            public String getShouyijie_url() {
                return shouyijie_url;
            }

            public void setShouyijie_url(String shouyijie_url) {
                this.shouyijie_url = shouyijie_url;
            }
        }

        /**
         * Three status strings kept verbatim; no parsing or range check happens here, so callers
         * must interpret the values themselves.
         */
        public static class VerifyInfoBean implements Serializable {

            private String real_bind_bank_card_status;
            private String real_pay_pwd_status;
            private String real_verify_status;

            public String getReal_bind_bank_card_status() {
                return real_bind_bank_card_status;
            }

            public void setReal_bind_bank_card_status(String real_bind_bank_card_status) {
                this.real_bind_bank_card_status = real_bind_bank_card_status;
            }

            public String getReal_pay_pwd_status() {
                return real_pay_pwd_status;
            }

            public void setReal_pay_pwd_status(String real_pay_pwd_status) {
                this.real_pay_pwd_status = real_pay_pwd_status;
            }

            public String getReal_verify_status() {
                return real_verify_status;
            }

            public void setReal_verify_status(String real_verify_status) {
                this.real_verify_status = real_verify_status;
            }
        }

        /**
         * Contact details for the service desk, all strings except the services_qq list.
         */
        public static class ServiceBean implements Serializable {

            private String service_phone;
            private String qq_group;
            /**
             * The setter stores the caller's list reference, so later changes to that list show up
             * here. For the parcel write to succeed, the list's runtime class must itself be
             * serializable, for example ArrayList.
             */
            private List<String> services_qq;
            private String holiday;
            private String peacetime;

            public String getHoliday() {
                return holiday;
            }

            public void setHoliday(String holiday) {
                this.holiday = holiday;
            }

            public String getPeacetime() {
                return peacetime;
            }

            public void setPeacetime(String peacetime) {
                this.peacetime = peacetime;
            }

            public String getQq_group() {
                return qq_group;
            }

            public void setQq_group(String qq_group) {
                this.qq_group = qq_group;
            }

            public String getService_phone() {
                return service_phone;
            }

            public void setService_phone(String service_phone) {
                this.service_phone = service_phone;
            }

            public List<String> getServices_qq() {
                return services_qq;
            }

            public void setServices_qq(List<String> services_qq) {
                this.services_qq = services_qq;
            }
        }

        /**
         * Bank name and the trailing part of a card number, both kept as strings.
         */
        public static class CardInfoBean implements Serializable{

            private String bank_name;
            private String card_no_end;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCard_no_end() {
                return card_no_end;
            }

            public void setCard_no_end(String card_no_end) {
                this.card_no_end = card_no_end;
            }
        }
    }

    /**
     * Leaves item, smallItem and bigItem null; the Parcel constructor is the only shown path that
     * fills them.
     */
    public MoreContentBean(){

    }

    /**
     * Returning 0 declares that the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. The write order item, smallItem, bigItem must match the
     * read order in the Parcel constructor, or the casts there will fail.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(item);
        parcel.writeSerializable(smallItem);
        parcel.writeSerializable(bigItem);
    }

    /**
     * Reads the three serialized objects in write order and casts each one. A slot written as null
     * comes back null, and reading out of order would raise a ClassCastException, because
     * SmallItemBean and BigItemBean are distinct types.
     */
    protected MoreContentBean(Parcel parcel){
        item = (ItemBean) parcel.readSerializable();
        smallItem = (SmallItemBean) parcel.readSerializable();
        bigItem = (BigItemBean) parcel.readSerializable();
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel, so the field must keep that name and stay static.
     */
    public static final Parcelable.Creator<MoreContentBean> CREATOR = new Parcelable.Creator<MoreContentBean>() {

        @Override
        public MoreContentBean createFromParcel(Parcel parcel) {
            return new MoreContentBean(parcel);
        }

        @Override
        public MoreContentBean[] newArray(int i) {
            return new MoreContentBean[i];
        }

    };

    /**
     * Declares the same four string fields as BigItemBean but is a separate type, so the two
     * groups cannot be cast to each other; no getter on the outer class returns this group.
     */
    public static class SmallItemBean implements Serializable{

        private String card_unused_amount;

        private String evaluation_flag_status;

        private String show_status;

        private String must_verify_status;

        public String getCard_unused_amount() {
            return card_unused_amount;
        }

        public void setCard_unused_amount(String card_unused_amount) {
            this.card_unused_amount = card_unused_amount;
        }

        public String getEvaluation_flag_status() {
            return evaluation_flag_status;
        }

        public void setEvaluation_flag_status(String evaluation_flag_status) {
            this.evaluation_flag_status = evaluation_flag_status;
        }

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public String getMust_verify_status() {
            return must_verify_status;
        }

        public void setMust_verify_status(String must_verify_status) {
            this.must_verify_status = must_verify_status;
        }
    }

    /**
     * Same four string fields as SmallItemBean; getBigItem on the outer class returns this group,
     * or null when none was set.
     */
    public static class BigItemBean implements Serializable{

        private String card_unused_amount;

        private String evaluation_flag_status;

        private String show_status;

        private String must_verify_status;

        public String getCard_unused_amount() {
            return card_unused_amount;
        }

        public void setCard_unused_amount(String card_unused_amount) {
            this.card_unused_amount = card_unused_amount;
        }

        public String getEvaluation_flag_status() {
            return evaluation_flag_status;
        }

        public void setEvaluation_flag_status(String evaluation_flag_status) {
            this.evaluation_flag_status = evaluation_flag_status;
        }

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public String getMust_verify_status() {
            return must_verify_status;
        }

        public void setMust_verify_status(String must_verify_status) {
            this.must_verify_status = must_verify_status;
        }
    }


}
