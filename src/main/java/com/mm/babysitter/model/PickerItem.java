/*
 * Holds the text one row shows; it is set only in the constructor and no method changes it.
 */
package com.mm.babysitter.model;

/**
 * One row of a PickerScrollView.
 */
public class PickerItem {

	private String showContent;

	public PickerItem(String showContent) {
		this.showContent = showContent;
	}

	public String getShowContent() {
		return showContent;
	}
}
