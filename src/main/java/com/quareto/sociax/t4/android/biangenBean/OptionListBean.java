/*
 * Holds a list of options, each with its text and a selected flag. The flag is the only field code
 * here can change, through setSelected.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.util.List;

public class OptionListBean {
	private List<OptionBean> items;

	public List<OptionBean> getItems() {
		return items;
	}

	public static class OptionBean {
		private String text;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getText() {
			return text;
		}
	}
}
