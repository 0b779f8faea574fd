package com.library.http;

/**
 * The server's answer: code 200 is success, msg tells why otherwise, data is the payload.
 */
public class JsonResult<T> {
    public int code;
    public String msg;
    public T data;
}
