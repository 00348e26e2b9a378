/*
 * Holds a list of tags, each with an int id, a name and a selected flag. TagGridAdapter reads the
 * name and the flag to draw each cell. setSelected is the only setter.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.util.List;

public class TagListBean {
	private List<TagBean> items;

	public List<TagBean> getItems() {
		return items;
	}

	public static class TagBean {
		private int id;
		private String name;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
