/*
 * Wraps one row of a multi-type list. getItemType, required by the adapter library's
 * MultiItemEntity interface, returns the stored type, which the adapter uses to choose how to lay
 * out the row. The numeric constants below are the type codes. The two-argument constructor sets
 * the type together with a MallHomeOtherBean, while seckill, specAds and quicklink are filled
 * through their setters.
 */
package com.jalrotro.jdx.ui.installment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MallBean implements MultiItemEntity {
    /**
     * Row type codes returned by getItemType; each value has to stay distinct so the adapter can
     * tell the row kinds apart.
     */
    public static final int SUBTOPICONE = 5;//子专题
    public static final int SUBTOPICTWO = 6;
    public static final int SPECIAL = 3;//专享
    public static final int SECOND_KILL = 4;//秒杀
    public static final int QUICK_ENTER = 7;//快捷入口

    private int itemType;
    private MallHomeOtherBean mallHomeOtherBean;

    private MallTopBean.SeckillBean seckill;
    private List<MallTopBean.SpecAdsBean> specAds;
    private List<MallHomeOtherBean> itemList;
    private List<MallTopBean.QuicklinkBean> quicklink;

    /**
     * Leaves itemType at 0, which matches none of the constants above, until setItemType is
     * called.
     */
    public MallBean() {
    }

    public MallBean(int itemType, MallHomeOtherBean mallHomeOtherBean) {
        this.itemType = itemType;
        this.mallHomeOtherBean = mallHomeOtherBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MallHomeOtherBean getMallHomeOtherBean() {
        return mallHomeOtherBean;
    }

    public void setMallHomeOtherBean(MallHomeOtherBean mallHomeOtherBean) {
        this.mallHomeOtherBean = mallHomeOtherBean;
    }

    public MallTopBean.SeckillBean getSeckill() {
        return seckill;
    }

    public void setSeckill(MallTopBean.SeckillBean seckill) {
        this.seckill = seckill;
    }

    public List<MallTopBean.SpecAdsBean> getSpecAds() {
        return specAds;
    }

    public void setSpecAds(List<MallTopBean.SpecAdsBean> specAds) {
        this.specAds = specAds;
    }

    public List<MallTopBean.QuicklinkBean> getQuicklink() {
        return quicklink;
    }

    public void setQuicklink(List<MallTopBean.QuicklinkBean> quicklink) {
        this.quicklink = quicklink;
    }
}
