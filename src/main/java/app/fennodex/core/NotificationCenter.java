package app.fennodex.core;

import android.os.Handler;

import app.media.files.App;

/**
 * 消息通知的Handler及消息种类
 *
 */
public class NotificationCenter {

	public static Handler messageHandler;

	static {
		App.instance.getCacheDir().getAbsolutePath();
	}
	
	/**
	 * 消息的种类
	 * 
	 */
	public enum MessageType {
		netStatus, // 网络状态变化了
		receiveMsg, // 收到消息
		msgProgress, // 消息处理进度
		msgTransferResult, // 消息发送/接收结果
		notification, //有新的通知
		topMsgCategory, //置顶
		readMsgCategory,//标记消息为已读
		deleteMsgCategory,//删除某种类型的所有消息 
		asdfasdfsadfsadfsd 
	}

}
