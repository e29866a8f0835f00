/*
 * A product's specifications, each with a list of options. It is read through getters down the
 * nesting: specification, then option, then stock.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

public class ProductConfigBean {

    private List<SpecificationOptionVosBean> specificationOptionVos;

    public List<SpecificationOptionVosBean> getSpecificationOptionVos() {
        return specificationOptionVos;
    }


    /**
     * One specification, identified by an int specId, with a name and its options.
     */
    public static class SpecificationOptionVosBean {
        private int specId;
        private String specName;
        private List<OptionVosBean> optionVos;

        public int getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public List<OptionVosBean> getOptionVos() {
            return optionVos;
        }

        /**
         * One option with an int id, a name and a stock count.
         */
        public static class OptionVosBean {
            private int optionId;
            private String optionName;
            private int stock;

            public int getStock() {
                return stock;
            }

            /**
             * stock is the only value in these classes that has a setter. A caller can adjust
             * stock locally after loading, for example to 0 to mark the option sold out, without
             * changing the option id or name.
             */
            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getOptionId() {
                return optionId;
            }

            public String getOptionName() {
                return optionName;
            }


        }
    }
}
