/*
 * Checks LogEx through the lines Robolectric's ShadowLog captures: which levels pass under each
 * debug setting, and how tags, thread names, exceptions and array arguments shape each line.
 * logs() drains the capture after each batch, so every assertion sees only the lines written since
 * the previous one.
 */
package com.minebex.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

// The threshold is static and outlives a test: levelThreshold, which checks the default, runs first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogExTest {
	/**
	 * Drops lines captured before this test, so its assertions see only its own output.
	 */
	@Before
	public void clearLogs() {
		ShadowLog.clear();
	}

	/** Each written line as "level/tag:msg". */
	private static List<String> logs() {
		List<String> out = new ArrayList<>();
		for (LogItem item : ShadowLog.getLogs()) {
			out.add(item.type + "/" + item.tag + ":" + item.msg);
		}
		ShadowLog.clear();
		return out;
	}

	private static void writeEachLevel() {
		LogEx.v("t", "v");
		LogEx.d("t", "d");
		LogEx.i("t", "i");
		LogEx.w("t", "w");
		LogEx.e("t", "e");
	}

	@Test
	public void levelThreshold() {
		writeEachLevel();
		assertEquals("off by default", List.of(), logs());

		// setDebug(true) lets debug and above through but not verbose, and setDebug(false)
		// silences every level again.
		LogEx.setDebug(true);
		writeEachLevel();
		assertEquals(List.of(Log.DEBUG + "/t:d", Log.INFO + "/t:i", Log.WARN + "/t:w", Log.ERROR + "/t:e"), logs());

		LogEx.setDebug(false);
		writeEachLevel();
		assertEquals(List.of(), logs());

		// Only DEBUG_TYPE_VERBOSE, which isDebug then reports, lets all five levels through.
		LogEx.setDebugType(LogEx.DEBUG_TYPE_VERBOSE);
		assertEquals(LogEx.DEBUG_TYPE_VERBOSE, LogEx.isDebug());
		writeEachLevel();
		assertEquals(5, logs().size());
	}

	@Test
	public void tagsMessagesAndArrays() {
		LogEx.setDebugType(LogEx.DEBUG_TYPE_VERBOSE);
		String thread = Thread.currentThread().getName();
		// Calls without a tag use LogEx.TAG and put the thread name in brackets before the
		// message; e(msg) instead uses the thread name as the tag and the bare message.
		String prefix = "/" + LogEx.TAG + ":[" + thread + "]";

		LogEx.v("v");
		LogEx.d("d");
		LogEx.i("i");
		LogEx.e("e");
		// With a null message and an exception, the exception's toString is logged as the message.
		LogEx.e("t", null, new IllegalStateException("boom"));
		assertEquals(List.of(Log.VERBOSE + prefix + "v", Log.DEBUG + prefix + "d", Log.INFO + prefix + "i",
				Log.ERROR + "/" + thread + ":e", Log.ERROR + "/t:java.lang.IllegalStateException: boom"), logs());

		// Each array element is logged as its own line at the call's level, under the given tag or
		// under the default tag with the thread prefix.
		LogEx.d(new Object[] { "a", 1 });
		LogEx.d("t", new Object[] { "b" });
		LogEx.i(new Object[] { "c" });
		LogEx.i("t", new Object[] { "d", 2 });
		assertEquals(List.of(Log.DEBUG + prefix + "a", Log.DEBUG + prefix + "1", Log.DEBUG + "/t:b",
				Log.INFO + prefix + "c", Log.INFO + "/t:d", Log.INFO + "/t:2"), logs());
	}
}
