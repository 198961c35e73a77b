// Stands in for com.tencent.mm.opensdk.constants.ConstantsAPI (WeChat, which this machine lacks):
// the type of a payment answer.
package com.tencent.mm.opensdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
