/*
 * Callback interface invoked with the path of a log file once that file is due to be sent.
 */
package cn.uc.paysdk.log;

/**
 * Takes a log file that is ready to go to the log server.
 */
public interface LogFileUploader {
    void upload(String filePath);
}
