/*
 * Package-private value with final fields, which other classes in this package read directly
 * rather than through getters.
 */
package cn.uc.paysdk.log.blockcanary;

/**
 * One sample of the main thread's stack, and when it was taken.
 */
class StackTraceInfo {
	final long time;
	final String stackTrace;

	StackTraceInfo(long time, String stackTrace) {
		this.time = time;
		this.stackTrace = stackTrace;
	}
}
