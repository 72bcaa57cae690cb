/*
 * Declares the single call through which callers reach the pay core, with untyped arguments and an
 * untyped result.
 */
package cn.uc.paysdk.face;

/**
 * Entry of the pay core: runs one of the Commands with up to three arguments.
 */
public interface IDispatcher {
    Object invoke(int command, Object arg1, Object arg2, Object arg3);
}
