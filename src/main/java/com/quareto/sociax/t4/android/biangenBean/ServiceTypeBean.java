/*
 * Describes a two-level tree of service types. The data holds a list of top entries, and each has
 * an id, a name, an icon and its own list of sub-entries. Both levels carry a selected flag that
 * setSelected can change. Every class here implements Serializable, so the whole tree can be
 * passed along as one serialized object.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.io.Serializable;
import java.util.List;

public class ServiceTypeBean implements Serializable {
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity implements Serializable {
		private List<ChildEntity> children;

		public List<ChildEntity> getChildren() {
			return children;
		}

		public static class ChildEntity implements Serializable {
			private String id;
			private String name;
			private String icon;
			private boolean selected;

			private List<ChildEntityS> children;

			public boolean isSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getIcon() {
				return icon;
			}

			public List<ChildEntityS> getChildren() {
				return children;
			}
		}

		public static class ChildEntityS implements Serializable {
			/**
			 * Sub-entry ids are ints, while top-entry ids are Strings, so the two levels cannot
			 * share one id lookup without conversion.
			 */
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


}
