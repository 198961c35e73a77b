/*
 * Holds a single text field, ext_desc_6, through a plain getter and setter.
 */
package com.selraren.woyo.bean;

public class ProductExtendBean {
    private String ext_desc_6;

    public String getExt_desc_6() {
        return ext_desc_6;
    }

    public void setExt_desc_6(String ext_desc_6) {
        this.ext_desc_6 = ext_desc_6;
    }
}
