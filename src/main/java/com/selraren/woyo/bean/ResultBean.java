/*
 * Holds the code, message and data text of one answer, read back through its getters once the
 * answer is parsed.
 */
package com.selraren.woyo.bean;

/**
 * Every server answer: {"code":..,"msg":"..","data":..}. data is kept as JSON text, so callers
 * parse it again into the bean they expect.
 */
public class ResultBean {
    private int code;
    private String msg;
    /**
     * A String even when the answer holds an object or a list, so each caller parses it into its
     * own type.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
