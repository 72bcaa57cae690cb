/*
 * Predicate on a log file's path; the appender hands a file to its uploader only when this returns
 * true.
 */
package cn.uc.paysdk.log.impl;

/**
 * Says whether a log file is to be handed to the uploader.
 */
public interface UploadFilter {
    boolean accept(String filePath);
}
