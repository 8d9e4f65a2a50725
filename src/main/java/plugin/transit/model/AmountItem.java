package plugin.transit.model;

/**
 * One recharge amount of the payment sheet: value is what confirm reports, label is what the grid
 * shows.
 */
public class AmountItem {
    private String value;
    private String label;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
