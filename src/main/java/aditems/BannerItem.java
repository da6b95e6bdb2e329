/*
 * An ad item with a banner that can report whether it is enabled and be shown or hidden.
 */
package aditems;

public interface BannerItem extends AdItem {
    boolean isEnabled();

    void setVisible(boolean visible);
}
