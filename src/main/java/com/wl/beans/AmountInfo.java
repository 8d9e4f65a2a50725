package com.wl.beans;

/**
 * One recharge amount of the pay sheet: key is what confirm reports, value is what the grid shows.
 */
public class AmountInfo {
    private String key;
    private String value;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
