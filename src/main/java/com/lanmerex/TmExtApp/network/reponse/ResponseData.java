package com.lanmerex.TmExtApp.network.reponse;

/**
 * The envelope of every answer of the app's server: ret 1 is success, with the payload in data;
 * any other ret is an error that msg describes.
 */
public class ResponseData<T> {
    public int ret;
    public String msg;
    public T data;
}
