/*
 * Wraps a data object that holds a count and a status code. Both are exposed only through getters.
 */
package com.quareto.sociax.t4.android.biangenBean;

public class ResultBean {
	private DataBean data;
	public DataBean getData() {
		return data;
	}
	public static class DataBean {
		private int count;
		private int status;

		public int getStatus() {
			return status;
		}

		public int getCount() {
			return count;
		}
	}
}
