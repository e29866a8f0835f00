/*
 * Bundles the inputs of a product apply request: quantity, item, SKU and user address ids, set
 * once by the constructor, with no accessors declared.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class ProductApplyParams {


    private int buyNumber;
    private long itemId;
    private long skuId;
    private int userAddressId;

   public ProductApplyParams(int buyNumber, long itemId, long skuId, int userAddressId) {
        this.buyNumber = buyNumber;
        this.itemId = itemId;
        this.skuId = skuId;
        this.userAddressId = userAddressId;
    }
}
