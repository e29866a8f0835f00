/*
 * One row of a multi-type list, built on the MultiItemEntity interface of the
 * BaseRecyclerViewAdapterHelper library. getItemType tells the adapter which layout to use. Each
 * row carries the section matching its type: a home section, a seckill block, special ads or quick
 * links. The nested MallTopBean types are reused here, so top-page data is copied into rows.
 */
package com.jalrotro.xjx.ui.installment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MallBean implements MultiItemEntity {
    private int itemType;
    private MallHomeOtherBean homeOther;
    private MallTopBean.SeckillBean seckill;
    private List<MallTopBean.SpecAdsBean> specAds;
    private List<MallTopBean.QuicklinkBean> quicklinks;

    /**
     * Leaves itemType at 0 and every section null, so callers must set the type and the matching
     * section afterwards.
     */
    public MallBean() {
    }

    /**
     * homeOther has no setter, so this constructor is the only way to attach a home section.
     */
    public MallBean(int itemType, MallHomeOtherBean homeOther) {
        this.itemType = itemType;
        this.homeOther = homeOther;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MallHomeOtherBean getHomeOther() {
        return homeOther;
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

    public List<MallTopBean.QuicklinkBean> getQuicklinks() {
        return quicklinks;
    }

    public void setQuicklinks(List<MallTopBean.QuicklinkBean> quicklinks) {
        this.quicklinks = quicklinks;
    }
}
