package data;

/**
 * What a popup is shown with; each view's filterData says which kind it takes.
 */
public abstract class PopupData {
}
