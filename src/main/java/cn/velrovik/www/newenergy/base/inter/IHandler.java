/*
 * Declares two message channels, one handled on the UI thread and one on a background thread.
 * Overloads send a ready Message, or a what code with an optional payload and delay, to either
 * channel, and obtain fresh messages for each channel.
 */
package cn.velrovik.www.newenergy.base.inter;

import android.os.Message;

public interface IHandler {

    /**
     * UI线程
     * 处理消息
     */
    void handleUiMessage(Message message);

    /**
     * 后台线程
     * 处理消息
     */
    void handleBackgroundMessage(Message message);

    void sendUiMessage(Message message);

    void sendUiMessage(int what);

    void sendUiMessage(int what, long delay);

    void sendUiMessage(Message message, long delay);


    void sendUiMessage(int what, Object data);

    void sendUiMessage(int what, Object data, long delay);

    void sendBackgroundMessage(Message message);

    void sendBackgroundMessage(int what, Object data);

    void sendBackgroundMessage(int what);

    void sendBackgroundMessage(int what, long delay);


    void sendBackgroundMessage(Message message, long delay);

    void sendBackgroundMessage(int what, Object data, long delay);

    Message obtainUiMessage();

    Message obtainBackgroundMessage();


}
