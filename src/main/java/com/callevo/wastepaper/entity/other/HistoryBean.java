package com.callevo.wastepaper.entity.other;

/** A past search: its keyword and the kind of list it searched. */
public class HistoryBean {

    private String name;
    private String type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
