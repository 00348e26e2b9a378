/*
 * Holds a list of items, each carrying only a name that is read through a getter. No field here
 * has a setter.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.util.List;

public class ListBean {
	private List<ItemBean> items;

	public List<ItemBean> getItems() {
		return items;
	}

	public static class ItemBean {
		private String name;

		public String getName() {
			return name;
		}
	}


}
