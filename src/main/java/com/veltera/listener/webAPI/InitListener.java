/*
 * Callback for initialisation, with a status code and a message.
 */
package com.veltera.listener.webAPI;

public interface InitListener {

    void didInit(int statusCode, String msg);
}
