/*
 * Data for the top of the mall page: quick links, banners, one seckill block and special ads. Each
 * list or block is read through a getter, and nothing in these classes sets values. MallBean
 * reuses SeckillBean, SpecAdsBean and QuicklinkBean to carry them into list rows, but not
 * BannerBean.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

public class MallTopBean {
    private List<QuicklinkBean> quicklinks;
    private List<BannerBean> banners;
    private SeckillBean seckill;
    private List<SpecAdsBean> specAds;

    public List<QuicklinkBean> getQuicklinks() {
        return quicklinks;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public SeckillBean getSeckill() {
        return seckill;
    }

    public List<SpecAdsBean> getSpecAds() {
        return specAds;
    }

    /**
     * One special ad image with its type, title and pixel size.
     */
    public static class SpecAdsBean {
        private int type;
        private String title;
        private String imageUrl;
        /**
         * width and height default to 0 when absent, so check them before using them for layout.
         */
        private int width;
        private int height;


        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }


        public String getImageUrl() {
            return imageUrl;
        }

    }

    /**
     * Holds a seckill window and its SKUs.
     */
    public static class SeckillBean {
        /**
         * startTime and endTime are kept as strings and never parsed here, so time checks must
         * parse them first.
         */
        private String startTime;
        private String endTime;
        private List<SkusBean> skus;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * One seckill SKU, which carries both a cover and an image URL.
         */
        public static class SkusBean {
            private long skuId;
            private String cover;
            private String name;
            private String image;
            /**
             * seckillPrice is a long, so it has no fractional part, unlike the double prices in
             * MallHomeOtherBean.
             */
            private long seckillPrice;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public long getSeckillPrice() {
                return seckillPrice;
            }

            public long getSkuId() {
                return skuId;
            }

            public String getCover() {
                return cover;
            }
        }
    }

    /**
     * Banner image paired with the link to open.
     */
    public static class BannerBean {
        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * Quick link with a title, icon, link and an int sort key. No ordering is applied here.
     */
    public static class QuicklinkBean {
        private String title;
        private int sort;
        private String icon;
        private String link;

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }
    }
}
