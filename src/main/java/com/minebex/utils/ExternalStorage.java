package com.minebex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ExternalStorage {
	public static File getRootDir(Context context) {

		// Returns null unless external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return context.getExternalFilesDir(null);
		} else {
			return null;
		}
	}
	
	public static File getExternalDir(Context context) {
		File ret = null;
		File dir = context.getExternalFilesDir(null);

		// Falls back to the cache directory when the files directory is unavailable or can't be
		// created.
		if (dir != null && (dir.exists() || dir.mkdirs())) {
			ret = dir;
		}

		return ret != null ? ret : getCacheDir(context); 
	}
		
	public static File getInternalDir(Context context) {
		return context.getFilesDir();
	}
	
	public static File getCacheDir(Context context) {		
		// Falls back to the internal cache when external storage is unavailable.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		return dir;		
	}
	
	public static File getTempThumbDir(Context context) {
		File dir = new File(getCacheDir(context), "thumb");
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		return dir;
	}
	
	public static String getThumbnailPath(Context context, String boardPath, Integer slide) {
		// Hashing "boardPath,slide" gives a fixed-length name without separators, the same one
		// each time for a board and slide. A null slide is hashed as the text "null".
		String fileName = boardPath + "," + slide; 
		fileName = CryptUtil.makeMd5Hash(fileName);
		return new File(getTempThumbDir(context), fileName).getAbsolutePath();
	}

	public static File getBoardDir(Context context) {
		File dir = new File(getExternalDir(context), "board");
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		return dir;
	}
	
	public static File getBoardDir(Context context, String boardPath) {
		File dir = new File(getBoardDir(context), boardPath);
		if (!dir.exists()) 
			dir.mkdirs();
		
		return dir;
	}
	

	/**
	 * Get board file path
	 * - the board directory is named by the MD5 hash of the given directory and created if missing
	 * 
	 * @return absolute path of the file inside the board directory
	 */
	public static String getBoardFilePath(Context context, String directory, String fileName) {
		// The directory is hashed into a single flat folder name under "board", so nested paths
		// never create subfolders.
		String dirName = CryptUtil.makeMd5Hash(directory);
		return new File(getBoardDir(context, dirName), fileName).getAbsolutePath();
	}
	
	public static File getHtmlDir(Context context) {
		File dir = new File(getExternalDir(context), "html");
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		return dir;
	}
	
	public static File copyHtmlFile(Context context, File src) {
		// The destination is named by the hash of the source's absolute path, so copying the same
		// source again reuses the same folder.
		String fileName = CryptUtil.makeMd5Hash(src.getAbsolutePath());
		File dest = new File(getHtmlDir(context), fileName);
		FileUtil.copyDirectory(src, dest);
		return dest;
	}
	
	public static void clean(Context context) {
		// Deletes the whole external cache, including the thumbnail folder.
		File cache = getCacheDir(context); 
		if (cache.exists()) {
			FileUtil.deleteFileWithSub(cache);
		}
	}
}
