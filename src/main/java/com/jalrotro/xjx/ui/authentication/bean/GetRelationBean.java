/*
 * Response for the contact screen. Two option lists map relation codes to names, and the other
 * fields hold the saved contacts' codes, names and phones. A saved code only gets a visible name
 * if the matching list has an option with exactly that code. The getters return fields as held,
 * with no defaults, so any of them may be null.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import java.util.List;

/**
 * 紧急联系人：credit-card/get-contacts。两组关系选项（直系亲属 / 其他联系人）与已保存的两位联系人。
 */
public class GetRelationBean {

    /** 直系亲属关系选项 */
    private List<RelationBean> lineal_list;
    /** 其他联系人关系选项 */
    private List<RelationBean> other_list;
    /** 已保存的直系亲属：关系编码、姓名、手机号 */
    private String type;
    private String name;
    private String mobile;
    /** 已保存的其他联系人 */
    private String relation_spare;
    private String name_spare;
    private String mobile_spare;

    public List<RelationBean> getLineal_list() {
        return lineal_list;
    }

    public List<RelationBean> getOther_list() {
        return other_list;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelation_spare() {
        return relation_spare;
    }

    public String getName_spare() {
        return name_spare;
    }

    public String getMobile_spare() {
        return mobile_spare;
    }

    /**
     * One relation option. Its type is what gets stored and sent, while its name is only what the
     * user sees.
     */
    public static class RelationBean {
        /** 关系编码 */
        private String type;
        /** 关系名称 */
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
