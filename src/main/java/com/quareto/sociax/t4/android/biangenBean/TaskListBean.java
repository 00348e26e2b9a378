/*
 * Carries a list of tasks together with a total count. Each task holds its texts, start and end
 * times, place, reward, money and counts, plus a list of the users doing it. Each user may carry a
 * face object with a thumbnail url and a full image url. All classes here are Serializable, so the
 * whole list can travel as one serialized object. Every field is read-only here except a user's
 * status and remark, which are the only fields with setters.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.io.Serializable;
import java.util.List;

public class TaskListBean implements Serializable {
	/**
	 * Read separately from tasks. Nothing here ties it to tasks.size().
	 */
	private int total;
	private List<DataEntity> tasks;

	public int getTotal() {
		return total;
	}

	public List<DataEntity> getTasks() {
		return tasks;
	}

	public static class DataEntity implements Serializable {


		private String id;
		private String title;
		private String taskType;
		private String desc;
		private String startTime;
		private String endTime;
		/**
		 * The task has both this int status and a String state below. They are separate fields
		 * with separate getters.
		 */
		private int status;
		private String imageUrl;
		private int maxCount;
		private String address;
		private String tag;
		private int joinCount;
		private String reward;
		private String createTime;
		private String publisher;
		private String state;

		private List<DoJobUserListEntity> doJobUsers;
		private String detail;
		private String department;
		private String province;
		private String city;
		private String district;
		/**
		 * money and reward are two separate String fields, each with its own getter.
		 */
		private String money;
		private String uid;
		private int releaseId;

		public String getId() {
			return id;
		}

		public String getUid() {
			return uid;
		}

		public int getReleaseId() {
			return releaseId;
		}

		public String getDetail() {
			return detail;
		}

		public String getDepartment() {
			return department;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getDistrict() {
			return district;
		}

		public String getMoney() {
			return money;
		}

		public String getState() {
			return state;
		}

		public String getPublisher() {
			return publisher;
		}

		public String getCreateTime() {
			return createTime;
		}

		/**
		 * Returns the task's id field, the same value as getId. The uid field is read only through
		 * getUid.
		 */
		public String getUserId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getTaskType() {
			return taskType;
		}

		public String getDesc() {
			return desc;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public int getStatus() {
			return status;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public int getMaxCount() {
			return maxCount;
		}

		public String getAddress() {
			return address;
		}

		public String getTag() {
			return tag;
		}

		public int getJoinCount() {
			return joinCount;
		}

		public String getReward() {
			return reward;
		}

		public List<DoJobUserListEntity> getDoJobUsers() {
			return doJobUsers;
		}

		public static class DoJobUserListEntity implements Serializable {
			private String userId;
			/**
			 * Within a user entry, count and type are ints, while status is a String. That differs
			 * from the task's int status.
			 */
			private int count;
			private String remark;
			private String avatar;
			/**
			 * The face object sits beside the plain avatar string. Either one may be the image
			 * source a caller reads.
			 */
			private FaceEntity face;
			private int type;
			private String nickname;
			private String tag;
			private String reason;
			private String status;

			public String getTag() {
				return tag;
			}

			public String getReason() {
				return reason;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public int getCount() {
				return count;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getAvatar() {
				return avatar;
			}

			public String getUserId() {
				return userId;
			}

			public FaceEntity getFace() {
				return face;
			}

			public int getType() {
				return type;
			}

			public String getNickname() {
				return nickname;
			}


			/**
			 * Holds two image urls for a user's face, a thumbnail and a full-size one, both
			 * read-only.
			 */
			public static class FaceEntity implements Serializable {
				private String thumbUrl;
				private String url;

				public String getThumbUrl() {
					return thumbUrl;
				}

				public String getUrl() {
					return url;
				}
			}
		}


	}
}
