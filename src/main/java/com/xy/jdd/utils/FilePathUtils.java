/*
 * Builds directory paths on external storage under an app folder and creates those directories on
 * demand. setContext stores a shared Context and package name. The singleton from getInstance
 * reads that Context only in its constructor, and falls back to a fixed name when none was set.
 * getLocalStorageDir joins the storage root, the app name and optional folder, FromType and
 * LocalDirType segments, resolves the result through FileUtil.getFileByPath and creates it with
 * mkdirs.
 */
package com.xy.jdd.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FilePathUtils {
	private static final String TAG = "FilePathUtils";

	private static final String SDCARD_DIR = "com.xy.jdd";

	/**
	 * Shared by all callers; it must be set through setContext before the first getInstance call
	 * for the constructor to see it.
	 */
	private static Context mContext = null;
	private static String mPackageName = null;

	public static void setContext(Context context) {
		mContext = context;
		mPackageName = mContext.getPackageName();
	}


	/**
	 * 本地存储根目录下目录类型
	 */
	public static enum LocalDirType {
		/**
		 * Each value is a path segment under the app folder; VOIP_RECORD and MBLOG_SINA contain a
		 * slash, so they add two nested levels.
		 */
		IMAGE("image"), VOICE("voice"), VIDEO("video"), THUMB_NAIL("thumbnail"), FILE("file"), 
		DOWNLOAD("download"), FACE("avatar"), VOIP_RECORD("voip/record"), TEMP("temp"), UPGRADE("upgrade"),LOG("log"),MBLOG_SINA("mblog/sina"),
		IM("im");

		private String value;

		LocalDirType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static enum FromType {
		SEND("send"), RECEIVE("receive"), Third("3rd"),Res("res"),BackUp("backup");

		private String value;

		FromType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private String mAppName;

	private String mSuffixContact = "friendFace";
	private String mSuffixPet = "petHead";
	private String mSuffixBlog = "blog";

	private FilePathUtils() {
		if (mContext == null) {
			Log.e(TAG, "mContext is null!");
			mPackageName = SDCARD_DIR;
		} else {
			mPackageName = mContext.getPackageName();
		}
		mAppName = "jdd";
	}

	private static FilePathUtils sInstance;

	public static synchronized FilePathUtils getInstance() {
		if (null == sInstance) {
			sInstance = new FilePathUtils();
		}
		return sInstance;
	}

	public String getContactShareVcfPath() {
		return null;
	}

	public String getProfileLargeAvatarPath(String type) {
		if (StringUtil.isNullOrEmpty(type)) {
			return null;
		} else {
			return null;
		}
	}

	public String getGroupBigLogoPath() {
		return null;
	}

	/**
	 * 公用函数：获取Folder类型，文件夹的文件
	 * 
	 * @param folder
	 *            文件类型
	 * @return 存在返回：获取Folder类型，文件夹的文件 否则返回：NULL
	 */
	public String getLocalStorageDir(String folder, FromType fromType,
			LocalDirType localDirType) {
		// Null arguments are skipped. For folder "x", RECEIVE and IMAGE the result is "<external
		// root>/jdd/x/receive/image/", always ending with a slash.
		StringBuilder path = new StringBuilder();
		path.append(Environment.getExternalStorageDirectory().getPath());
		path.append("/");
		path.append(mAppName);
		path.append("/");
		if (null != folder) {
			path.append(folder);
			path.append("/");
		}
		if (null != fromType) {
			path.append(fromType.getValue());
			path.append("/");
		}
		if (null != localDirType) {
			path.append(localDirType.getValue());
			path.append("/");
		}

		File file = FileUtil.getFileByPath(path.toString());
		if (null == file) {
			return null;
		}
		// A non-null result names a path that already existed or was just created by mkdirs.
		if (!file.exists()) {
			if (!file.mkdirs()) {
				return null;
			}
		}
		return path.toString();
	}

}
