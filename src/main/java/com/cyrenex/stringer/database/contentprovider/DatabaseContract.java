/*
 * Builds the content URIs for the provider's two tables from one shared authority string. The
 * provider's UriMatcher registers this same authority with the path segments "UserData" and
 * "tasks", so the paths here must stay in step with it.
 */
package com.cyrenex.stringer.database.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public class DatabaseContract {
	protected static String authority = "com.cyrenex.stringer.provider";

	public static class UserData implements DatabaseContract.UserDataColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ authority + "/UserData");
	}

	protected interface UserDataColumns extends BaseColumns {
	}

	public static class Tasks implements DatabaseContract.TasksColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ authority + "/tasks");
	}

	protected interface TasksColumns extends BaseColumns {

	}
}
