/*
 * A thread whose run body is implemented in native code.
 */
package com.bramelio.wechatpay.plugin.guard;

final class ReportThread extends Thread
{

    @Override
    public final native void run();
}
