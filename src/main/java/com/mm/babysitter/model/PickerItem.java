package com.mm.babysitter.model;

/**
 * One row of a PickerScrollView.
 */
public class PickerItem {

	private String showConetnt;

	public PickerItem(String showConetnt) {
		this.showConetnt = showConetnt;
	}

	public String getShowConetnt() {
		return showConetnt;
	}
}
