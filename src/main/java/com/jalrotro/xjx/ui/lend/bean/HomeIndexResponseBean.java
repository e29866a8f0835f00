/*
 * Models the home screen response, which Gson fills by reflection. There are only getters, so each
 * field comes from the matching JSON key and stays null (objects, lists, strings) or zero
 * (numbers) when that key is missing. The top level joins a main product item and its loan
 * details, the banner list read by HomeBannerImageAdapter, amount and day options, the user
 * profile, larger-amount products with their orders, labels and a notice. Callers must null-check
 * each nested part before reading through it, for example in getItem().getLoanInfos().
 */
package com.jalrotro.xjx.ui.lend.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class HomeIndexResponseBean {

    private ItemBean item;
    /**
     * Passed to HomeBannerImageAdapter, whose page count and modulo arithmetic both depend on this
     * list's size.
     */
    private List<IndexImagesBean> images;
    private AmountDaysListBean amountDays;
    private UserBean user;
    /*大额产品内容*/
    private BigAmountData bigAmount;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    private List<String> labels;
    /**
     * Gson reads this field from the JSON key noticeIndex, not notice; renaming the Java field is
     * harmless, but changing the annotation string changes which key is read.
     */
    @SerializedName("noticeIndex")
    private CustomerAnnouncementBean notice;

    public CustomerAnnouncementBean getNotice() {
        return notice;
    }

    public BigAmountData getBigAmount() {
        return bigAmount;
    }

    public UserBean getUser() {
        return user;
    }

    public List<IndexImagesBean> getImages() {
        return images;
    }

    public AmountDaysListBean getAmountDays() {
        return amountDays;
    }

    public ItemBean getItem() {
        return item;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * One banner entry: HomeBannerImageAdapter shows imageUrl, logs title on click and opens url
     * in WebViewActivity.
     */
    public static class IndexImagesBean {
        private String title;
        private String url;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }

    /**
     * 该用户的常用借款周期和日息
     */
    public static class AmountDaysListBean {
        /**
         * Boxed Integers, so a JSON null element throws NullPointerException when it is unboxed
         * into an int.
         */
        private List<Integer> amounts;
        private List<DaysListBean> days;

        public List<Integer> getAmounts() {
            return amounts;
        }

        public List<DaysListBean> getDays() {
            return days;
        }

        public static class DaysListBean {
            private String label;//用户借款按钮标记文案
            /**
             * These are doubles, unlike ProductsBean.rate, so sums such as 0.1 + 0.2 give
             * 0.30000000000000004; format these values rather than comparing them exactly.
             */
            private double amount;//  借款金额
            private double interest;// 借款费用
            private double totalRepay;// 还款金额

            public String getLabel() {
                return label;
            }

            public double getAmount() {
                return amount;
            }

            public double getInterest() {
                return interest;
            }

            public double getTotalRepay() {
                return totalRepay;
            }
        }

    }

    /**
     * Ints here default to 0 when absent, so a missing messageCount or nextLoanDay reads the same
     * as a real 0.
     */
    public static class ItemBean {
        private String productName;
        private String productUrl;       //产品链接
        private String productTag;       //产品标签
        private String applyButtonText;       //借款按钮文案
        private String productIcon;     //图标
        private String productDesc;     //产品描述
        private int loanCount;
        private int loanDays;
        private LoanInfosBean loanInfos;//借款详情信息
        /**
         * An int here, while LoanInfosBean.status is text, so the two cannot be compared directly.
         */
        private int status;
        private String rateText;
        private String applyTip;
        private String repayHint;
        private String rateDesc;
        private String tipText;
        private int messageCount;      //未读消息数
        private String creditStatus;   //授信状态
        private int nextLoanDay;       //距离下次申请天数

        public int getMessageCount() {
            return messageCount;
        }

        public String getCreditStatus() {
            return creditStatus;
        }

        public int getNextLoanDay() {
            return nextLoanDay;
        }

        public String getRateText() {
            return rateText;
        }

        public String getRateDesc() {
            return rateDesc;
        }

        public String getTipText() {
            return tipText;
        }

        public String getRepayHint() {
            return repayHint;
        }

        public String getApplyTip() {
            return applyTip;
        }

        public String getApplyButtonText() {
            return applyButtonText;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getLoanDays() {
            return loanDays;
        }

        public int getLoanCount() {
            return loanCount;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductIcon() {
            return productIcon;
        }

        public int getStatus() {
            return status;
        }

        public LoanInfosBean getLoanInfos() {
            return loanInfos;
        }

        public String getProductTag() {
            return productTag;
        }

        /**
         * Mixes product display text with order data; loanAmount is text here, while
         * LoanOrderDtoBean.loanAmount is an int, so comparing them needs parsing.
         */
        public static class LoanInfosBean {
            private String loanTitle; //借款产品标题
            private String loanSubtitle; //借款产品子标题
            private String loanRate;    //借款费率
            private String loanTerm;    //期限显示文字
            private String loanAmount;  //借款金额
            private int loanPeriod;     //借款期限
            private String loanNote;    //文案
            private String loanTag;     //标签
            private String loanLabel;

            /**
             * The explicit 0 equals the int default, so an absent key yields 0 either way.
             */
            private int loanFlag=0;

            /**
             * The small loan's order: status, amount in fen (text), term in days (text), days left
             * to repay (negative when overdue), and the late fee.
             */
            private String status;
            private String orderAmount;
            private String loanDays;
            private int speedFlag;
            private int remainDays;
            private String lateFeeFlag;
            private String lateFee;

            public String getStatus() {
                return status;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public String getLoanDays() {
                return loanDays;
            }

            public int getSpeedFlag() {
                return speedFlag;
            }

            public int getRemainDays() {
                return remainDays;
            }

            public String getLateFeeFlag() {
                return lateFeeFlag;
            }

            public String getLateFee() {
                return lateFee;
            }

            public int getLoanFlag() {
                return loanFlag;
            }

            public String getLoanLabel() {
                return loanLabel;
            }

            public String getLoanNote() {
                return loanNote;
            }

            public String getLoanTag() {
                return loanTag;
            }

            public String getLoanTitle() {
                return loanTitle;
            }

            public String getLoanSubtitle() {
                return loanSubtitle;
            }

            public String getLoanRate() {
                return loanRate;
            }

            public String getLoanTerm() {
                return loanTerm;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public int getLoanPeriod() {
                return loanPeriod;
            }


            /**
             * Neither this class nor ListsBean declares members, and no field of LoanInfosBean
             * refers to them.
             */
            public static class ButtonBean {
            }

            public static class ListsBean {
            }
        }
    }

    /**
     * Both lists are null when their keys are absent, and may also arrive empty.
     */
    public static class BigAmountData {

        private List<ProductsBean> products;
        private List<LoanOrderDtoBean> loanOrders;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public List<LoanOrderDtoBean> getLoanOrders() {
            return loanOrders;
        }

        public static class ProductsBean {
            /**
             * An int, which widens without loss into the long productId of BigLendCalcParams.
             */
            private int productId;
            //默认日利率
            private BigDecimal rate;
            /**
             * Whole-number bounds, the same int type as BigLendCalcParams.minMoney and maxMoney.
             */
            private int minAmount;
            private int maxAmount;
            private int periods;

            public int getProductId() {
                return productId;
            }

            public BigDecimal getRate() {
                return rate;
            }

            public int getMinAmount() {
                return minAmount;
            }

            public int getMaxAmount() {
                return maxAmount;
            }

            public int getPeriods() {
                return periods;
            }
        }

        /**
         * One larger-amount order; repayment is null when its key is missing, so check it before
         * reading repayTerm or repayAmount.
         */
        public static class LoanOrderDtoBean {
            private int orderId;
            private String orderStatus;
            private int loanAmount;
            private int repayDays;
            private IndexRepaymentDtoBean repayment;

            public int getRepayDays() {
                return repayDays;
            }

            public int getLoanAmount() {
                return loanAmount;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public IndexRepaymentDtoBean getRepayment() {
                return repayment;
            }

            public static class IndexRepaymentDtoBean {
                private int repayTerm;
                /**
                 * A double, unlike the BigDecimal rate, so repeated arithmetic on it can drift by
                 * small fractions.
                 */
                private double repayAmount;

                public int getRepayTerm() {
                    return repayTerm;
                }

                public double getRepayAmount() {
                    return repayAmount;
                }
            }

        }

    }

    /**
     * 用户信息
     */
    public static class UserBean {
        private String userId;   //用户 ID
        private String nickname; //用户昵称
        private String avatar;   //头像
        private String phone;    //手机号
        private String email;    //邮箱
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<String> tags;
        /**
         * Reads 0 when the key is absent, which cannot be told apart from a real level 0.
         */
        private int userLevel;//用户等级
        private String address;
        private String workUnit;
        private String education;
        private String marital;

        private String userName;
        private String idCard;

        public String getUserName() {
            return userName;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public String getEducation() {
            return education;
        }

        public String getMarital() {
            return marital;
        }
    }

}
