package com.callevo.wastepaper.entity.user;

/** An identity a user can pick (dealer, paper mill, ...). */
public class UserType {

    private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
