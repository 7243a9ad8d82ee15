/*
 * A node of a category tree. children holds the ManyClass nodes of the next level, so the tree can
 * nest to any depth.
 */
package com.callevo.wastepaper.entity.classification;

import java.util.List;

/** A supply/demand category with its sub-categories; show marks the one picked on screen. */
public class ManyClass {

    private String id;
    private String name;
    private List<ManyClass> children;
    /**
     * Set only on the device and false until then. Nothing here clears it on other nodes.
     */
    private boolean show;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ManyClass> getChildren() { return children; }
    public void setChildren(List<ManyClass> children) { this.children = children; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
