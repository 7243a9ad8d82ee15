package com.callevo.wastepaper.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: {"content":[..],"last":bool}. Callers read the flag both as getLast() and
 * as isLast().
 */
public class PageBean<T> implements Serializable {

    private List<T> content;
    private boolean last;

    public List<T> getContent() { return content; }
    public void setContent(List<T> content) { this.content = content; }
    public boolean getLast() { return last; }
    public boolean isLast() { return last; }
    public void setLast(boolean last) { this.last = last; }
}
