/*
 * Uses the holder idiom: the JVM builds INSTANCE once, in a thread-safe way, on the first access
 * to this class.
 */
package com.bramelio.wechatpay.plugin.guard;

/**
 * Holds the one PermissionChecker, made when first asked for.
 */
final class PermissionCheckerHolder
{

    static final PermissionChecker INSTANCE = new PermissionChecker();
}
