/*
 * Sends messages to Android's Log only when the shared static threshold `_debugType` is at or
 * below each method's own level, so a lower threshold lets more through. Most untagged variants
 * log under `TAG` with the thread name prefixed. The array variants log one entry per element.
 */
package com.minebex.utils;

import android.util.Log;

public class LogEx {
	public static int DEBUG_TYPE_NOT_USE = 99;	
	public static int DEBUG_TYPE_VERBOSE = 5;
	public static int DEBUG_TYPE_DEBUG = 10;
	public static int DEBUG_TYPE_INFO = 20;
	public static int DEBUG_TYPE_WARN = 30;
	public static int DEBUG_TYPE_ERROR = 50;
	
	public static String TAG = "VISANG_VIEWER";
	/**
	 * Starts at 99, above every level, so nothing is logged until setDebug or setDebugType lowers
	 * it.
	 */
	private static int _debugType = DEBUG_TYPE_NOT_USE;
	
	public static void setDebug(boolean is_debug) {
		if (is_debug) {
			// Threshold 10 enables d, i, w and e but not v, since 10 <= 5 is false.
			_debugType = DEBUG_TYPE_DEBUG;
		} else {
			_debugType = DEBUG_TYPE_NOT_USE;
		}
	}

	public static void setDebugType(int debugType) {
		_debugType = debugType;
	}

	/**
	 * Returns the current threshold, not a flag.
	 */
	public static int isDebug() {
		return _debugType;
	}

	public static void v(String tag, Object msg) {
		if (_debugType <= DEBUG_TYPE_VERBOSE) {
			Log.v(tag, msg.toString());
		}
	}

	public static void v(Object msg) {
		if (_debugType <= DEBUG_TYPE_VERBOSE) {
			Log.v(TAG, "["+Thread.currentThread().getName()+"]"+msg.toString());
		}
	}

	public static void d(String tag, Object msg) {
		if (_debugType <= DEBUG_TYPE_DEBUG) {
			Log.d(tag, msg.toString());
		}
	}

	public static void d(Object msg) {
		if (_debugType <= DEBUG_TYPE_DEBUG) {
			Log.d(TAG, "["+Thread.currentThread().getName()+"]"+msg.toString());
		}
	}

	/**
	 * Each element passes through d(Object), so each gets its own threshold check and thread
	 * prefix.
	 */
	public static void d(Object[] msg) {
		for (Object obj : msg) {
			d(obj);
		}
	}

	public static void d(String tag, Object[] msg) {
		for (Object obj : msg) {
			d(tag, obj);
		}
	}

	public static void i(String tag, Object msg) {
		if (_debugType <= DEBUG_TYPE_INFO) {
			Log.i(tag, msg.toString());
		}
	}

	public static void i(Object msg) {
		if (_debugType <= DEBUG_TYPE_INFO) {
			Log.i(TAG, "["+Thread.currentThread().getName()+"]"+msg.toString());
		}
	}

	public static void i(Object[] msg) {
		for (Object obj : msg) {
			i(obj);
		}
	}

	public static void i(String tag, Object[] msg) {
		for (Object obj : msg) {
			i(tag, obj);
		}
	}

	public static void w(String tag, Object msg) {
		if (_debugType <= DEBUG_TYPE_WARN) {
			Log.w(tag, msg.toString());
		}
	}

	public static void e(String tag, Object msg, Throwable e) {
		if (_debugType <= DEBUG_TYPE_ERROR) {
			// Falls back to the throwable's text when msg is null.
			Log.e(tag, msg != null ? msg.toString() : e.toString());
		}
	}
	
	public static void e(String tag, Object msg) {
		if (_debugType <= DEBUG_TYPE_ERROR) {
			Log.e(tag, msg.toString());
		}
	}
	
	public static void e(Object msg) {
		// Uses the thread name as the tag rather than `TAG`, and adds no prefix.
		e(Thread.currentThread().getName(), msg);
	}

}
