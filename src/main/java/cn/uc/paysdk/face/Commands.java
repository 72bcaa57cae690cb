/*
 * Holds the int codes passed as the command argument of IDispatcher.invoke.
 */
package cn.uc.paysdk.face;

/**
 * Commands that the pay core's dispatcher answers.
 */
public class Commands {
    public static final int StartService = 1;
}
