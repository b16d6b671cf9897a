/*
 * Gson fills this bean from the JSON keys page_id and class_name; there are no setters.
 */
package com.symetor.framework.tip.model;

/**
 * 流程：页面ID与流程类名的对应
 */
public class FlowModel {
    private String page_id;
    private String class_name;

    public String getPage_id() {
        return page_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
