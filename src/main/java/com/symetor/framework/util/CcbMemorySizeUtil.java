/*
 * Reports an installed package's cache, data and code sizes, and the total and free bytes of the
 * internal data partition. getAppSize calls the package manager's getPackageSizeInfo through
 * reflection, choosing its signature by API level, and passes a PkgSizeObserver. The system later
 * calls that observer, which sums the sizes into a PackageSize and hands it to the listener it
 * captured when it was built. The storage queries run synchronously and do not depend on the size
 * query.
 */
package com.symetor.framework.util;

import android.app.Activity;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.UserHandle;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 获取用户安装应用程序大小和手机内置SDCARD大小.
 *
 */

public class CcbMemorySizeUtil {
	private static final String TAG = "CcbMemorySizeUtil";
	/**
	 * Each getAppSize call sets this, and the observer it creates keeps the value, so each query
	 * reports to its own caller's listener.
	 */
	private static OnGetPackageSizeListener onGetPackageSizeListener;

	/**
	 * 查询应用程序大小
	 *
	 * @param context
	 *            Activity 当前Activity
	 * @param packageName
	 *            String 要查询的应用程序包名
	 * @param onGetPackageSizeListener
	 *            查询完成后的回调
	 */
	public static void getAppSize(Activity context, String packageName,
			OnGetPackageSizeListener onGetPackageSizeListener) {

		CcbMemorySizeUtil.onGetPackageSizeListener = onGetPackageSizeListener;

		// With a null packageName no query is made, and the listener is never called.
		if (packageName != null) {
			PackageManager pm = context.getPackageManager();
			try {
				// Before API 17 the method takes no user id; from API 17 on it takes one between
				// the package name and the observer.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					Method getPackageSizeInfo = pm.getClass().getDeclaredMethod(
							"getPackageSizeInfo", new Class[] { String.class,
									IPackageStatsObserver.class });

					getPackageSizeInfo.invoke(
							pm,
							new Object[] { packageName,
									new PkgSizeObserver() });
				} else {
					Method getMyUserId = UserHandle.class.getDeclaredMethod("myUserId");
					// myUserId is static, so invoke ignores the pm receiver; the returned id
					// selects which user's copy of the package is measured.
					int userId = (Integer) getMyUserId.invoke(pm);
					Method getPackageSizeInfo = pm.getClass().getDeclaredMethod(
							"getPackageSizeInfo", new Class[] { String.class,
									int.class, IPackageStatsObserver.class });

					getPackageSizeInfo.invoke(
							pm,
							new Object[] { packageName, userId,
									new PkgSizeObserver() });
				}
			} catch (Exception e) {
				// Reflection failures, such as the method being absent, are only logged, and the
				// listener gets no call.
				CcbLogger.error(TAG,"查询应用程序大小出错。。。",e);
			}
		}
	}

	private static class PkgSizeObserver extends IPackageStatsObserver.Stub {
		/**
		 * Copied from the static field when the observer is constructed inside getAppSize, so a
		 * later getAppSize call cannot redirect this result.
		 */
		private final OnGetPackageSizeListener listener = onGetPackageSizeListener;

		/***
		 * 回调函数， 当函数调动完之后自动调用该函数， 完成后续工作。
		 *
		 * @param pStatus
		 *            PackageStats 返回的数据封装类
		 * @param succeeded
		 *            boolean 代表返回数据是否是查询成功的数据。
		 */
		@Override
		public void onGetStatsCompleted(PackageStats pStatus, boolean succeeded) {
			// A failed query has no sizes to report.
			if (!succeeded) {
				// The listener receives no call for a failed query.
				return;
			}
			/** 缓存大小 **/
			long cachesize = pStatus.cacheSize;
			/** 数据大小 **/
			long datasize = pStatus.dataSize;
			/** 应用程序大小 **/
			long codesize = pStatus.codeSize;
			/** 应用程序总大小 **/
			long totalsize = cachesize + datasize + codesize;
			CcbLogger.debug(TAG,"cachesize--->" + cachesize + " datasize----"
					+ ">" + datasize + " codeSize----" + ">" + codesize);
			if (null != listener) {
				// Arguments follow the constructor order of cache, data, code, total. For example,
				// 1,000 + 2,000 + 3,000 bytes gives a totalsize of 6,000.
				listener.onGotPackageSize(new PackageSize(
						cachesize, datasize, codesize, totalsize));
			}
		}

	}

	public static class PackageSize {

		public long cachesize;
		public long codesize;
		public long datasize;
		public long totalsize;

		/**
		 * The parameter order (cache, data, code, total) differs from the field declaration order,
		 * so callers must match this signature, not the fields.
		 */
		PackageSize(long cache, long data, long code, long total) {
			cachesize = cache;
			codesize = code;
			datasize = data;
			totalsize = total;
		}

	}

	public interface OnGetPackageSizeListener {
		void onGotPackageSize(PackageSize packageSize);
	}

	/***
	 * 得到手机系统磁盘空间相关信息
	 */

	/**
	 * 获取内部存储总空间,单位是字节
	 *
	 * @return 内部存储总空间 单位是字节
	 */
	public static long getTotalInternalMemorySize() {
		// 获取内部存储根目录
		File path = Environment.getDataDirectory();
		// 系统的空间描述类
		StatFs stat = new StatFs(path.getPath());
		// 每个区块占字节数
		long blockSize = stat.getBlockSize();
		// 区块总数
		long totalBlocks = stat.getBlockCount();
		// Both factors are held as long before multiplying, so large partitions do not wrap:
		// 4,096-byte blocks × 1,000,000 blocks = 4,096,000,000, which exceeds the int range.
		return totalBlocks * blockSize;
	}

	/**
	 * 获取内部存储可用空间,单位是字节
	 *
	 * @return 可用空间 单位是字节
	 */
	public static long getAvailableInternalMemorySize() {
		// 获取内部存储根目录
		File path = Environment.getDataDirectory();
		// 系统的空间描述类
		StatFs stat = new StatFs(path.getPath());
		// 每个区块占字节数
		long blockSize = stat.getBlockSize();
		// 可用区块总数
		long availableBlocks = stat.getAvailableBlocks();
		// Counts only the blocks available to applications, so the result can be lower than the
		// partition's total free space.
		return availableBlocks * blockSize;
	}

}
