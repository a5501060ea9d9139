/*
 * Holds app-wide values: the package name, two level constants, a debug flag, a shared Handler and
 * enums naming message status, message type and event type.
 */
package app.media.files;

import android.os.Handler;

public class ChatConstants {

    public static String appPackage = "com.garvira.fennodex";

    public final static Integer LEVEL_LOW = 0x01;
    public final static Integer LEVEL_HIGH = 0x04;

    public static boolean debugEnabled = true;


    public static Handler handler;

    /**
     * Sending and receiving each have an in-progress state plus a success and a failure outcome.
     */
    public static enum MessageStatus {
        sending, send_success, send_failure,
        receiving, receive_success, receive_failure
    }

    public static enum MessageType {
        text, voice, picture, convention, comments, share, topic, videos, proposal, dramevia, Hobby
    }


    public static enum EventType {
        netStatus, receiveMsg, msgProgress, msgTransferResult, notification,
        topMsgCategory, readMsgCategory, deleteMsgCategory, chatstatup,
        huagongahusr, fsdfsdfdsfd, adsfasdfsdfasfasdfdf, meiyouluyinquanx, meiyoushexiangtouquanx,
        afsdafsdfsdfds, SDFSASDFSDFSDFDSFD, fasfdsdfasdfsdfd, asdfasdfsadfsadfsd, fsdffdfdfssdfdsfd
    }
}
