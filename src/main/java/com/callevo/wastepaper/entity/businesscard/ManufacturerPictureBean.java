package com.callevo.wastepaper.entity.businesscard;

/** A product picture with its caption, built on the device from a card's picture lists. */
public class ManufacturerPictureBean {

    private String pic;
    private String text;

    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
