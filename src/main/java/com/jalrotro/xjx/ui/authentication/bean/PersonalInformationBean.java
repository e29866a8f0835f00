/*
 * Personal information as loaded for editing. It holds the identity fields, image urls for the
 * face and both ID card sides, the home area and address, and three current choices (degree, live
 * time, marriage), each with its own list of options. userType 1 marks a user whose name and ID
 * number are locked.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import java.util.List;

/**
 * 个人信息：credit-card/get-person-info 的 item
 */
public class PersonalInformationBean {

    /** 1 已实名认证用户（姓名、身份证号不可修改） */
    private int userType;
    private String name;
    private String idNumber;
    private String faceUrl;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    /**
     * Area text, kept separate from the free-text address line.
     */
    private String addressDistinct;
    private String address;
    /**
     * degrees, liveTimeType and marriage hold the current choices, and the matching option lists
     * come from degreeList, liveTimeList and marriageList.
     */
    private String degrees;
    private String liveTimeType;
    private String marriage;
    /**
     * The option lists are typed as EnterTimeAndSalaryBean, and each may be null if the response
     * omits it.
     */
    private List<EnterTimeAndSalaryBean> degreeList;
    private List<EnterTimeAndSalaryBean> liveTimeList;
    private List<EnterTimeAndSalaryBean> marriageList;

    public int getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public String getAddressDistinct() {
        return addressDistinct;
    }

    public String getAddress() {
        return address;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getLiveTimeType() {
        return liveTimeType;
    }

    public String getMarriage() {
        return marriage;
    }

    public List<EnterTimeAndSalaryBean> getDegreeList() {
        return degreeList;
    }

    public List<EnterTimeAndSalaryBean> getLiveTimeList() {
        return liveTimeList;
    }

    public List<EnterTimeAndSalaryBean> getMarriageList() {
        return marriageList;
    }
}
