package com.callevo.wastepaper.entity;

import java.io.Serializable;

/**
 * The server's answer envelope {"code":"000","message":..,"data":..}; "000" means success. Each
 * typed answer bean extends it with the type of its data.
 */
public class ResultBean<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
