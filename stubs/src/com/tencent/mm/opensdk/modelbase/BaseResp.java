// Stands in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat, which this machine lacks): the
// answer WeChat hands back to the app's entry activity; errCode 0 means done.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    /** Which request this answers, one of ConstantsAPI's COMMAND_ values. */
    public int getType() {
        return type;
    }
}
