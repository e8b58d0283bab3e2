/*
 * Exercises ExternalStorage under Robolectric. It checks which folder is picked when storage is
 * mounted, unmounted or without external folders. It checks how thumbnail, board and html
 * locations are built from an MD5 of their key under the external files or cache folder, and that
 * these helpers create the folders they name. It also checks that clean removes the cache tree
 * while the board folder stays.
 */
package com.minebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalStorageTest {
	/**
	 * Robolectric's application instance, used by every test as the source of the expected
	 * platform folders.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storageFolders() {
		// While storage reports unmounted, getRootDir yields null; once mounted it matches the
		// external files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(ExternalStorage.getRootDir(context));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(context.getExternalFilesDir(null), ExternalStorage.getRootDir(context));

		assertEquals(context.getExternalFilesDir(null), ExternalStorage.getExternalDir(context));
		assertEquals(context.getFilesDir(), ExternalStorage.getInternalDir(context));
		assertEquals(context.getExternalCacheDir(), ExternalStorage.getCacheDir(context));
		assertTrue(ExternalStorage.getCacheDir(context).isDirectory());

		// This wrapper reports no external files folder and no external cache folder, so both
		// getExternalDir and getCacheDir must fall back to the internal cache folder.
		Context unmounted = new ContextWrapper(context) {
			@Override
			public File getExternalFilesDir(String type) {
				return null;
			}

			@Override
			public File getExternalCacheDir() {
				return null;
			}
		};
		assertEquals(context.getCacheDir(), ExternalStorage.getExternalDir(unmounted));
		assertEquals(context.getCacheDir(), ExternalStorage.getCacheDir(unmounted));
	}

	@Test
	public void thumbnailPath() {
		// The file name is the MD5 of the path and index joined by a comma, here "/boards/one,3",
		// inside a "thumb" folder of the external cache; the call also creates that folder.
		String path = ExternalStorage.getThumbnailPath(context, "/boards/one", 3);
		File thumbDir = new File(context.getExternalCacheDir(), "thumb");

		assertEquals(new File(thumbDir, CryptUtil.makeMd5Hash("/boards/one,3")).getAbsolutePath(), path);
		assertTrue(thumbDir.isDirectory());
		// The same inputs give the same path, and changing only the index from 3 to 4 gives a
		// different name.
		assertEquals(path, ExternalStorage.getThumbnailPath(context, "/boards/one", 3));
		assertNotEquals(path, ExternalStorage.getThumbnailPath(context, "/boards/one", 4));
	}

	@Test
	public void boardPaths() {
		File boardDir = new File(context.getExternalFilesDir(null), "board");
		assertEquals(boardDir, ExternalStorage.getBoardDir(context));

		// The board folder name is the MD5 of the source path, the file name is kept as given
		// under it, and the call creates the folder.
		String path = ExternalStorage.getBoardFilePath(context, "/sd/a/b", "page.html");
		File dir = new File(boardDir, CryptUtil.makeMd5Hash("/sd/a/b"));
		assertEquals(new File(dir, "page.html").getAbsolutePath(), path);
		assertTrue(dir.isDirectory());
	}

	@Test
	public void copyHtmlFileCopiesIntoHashedFolder() throws IOException {
		File src = new File(ExternalStorage.getInternalDir(context), "site");
		src.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(src, "index.html"))) {
			out.write("<p>hi</p>".getBytes());
		}

		// The source folder is copied into "html/<MD5 of its absolute path>" under external files,
		// and that folder is returned; a second call returns the same folder.
		File dest = ExternalStorage.copyHtmlFile(context, src);

		File expected = new File(new File(context.getExternalFilesDir(null), "html"),
				CryptUtil.makeMd5Hash(src.getAbsolutePath()));
		assertEquals(expected, dest);
		assertEquals("<p>hi</p>", new String(FileUtil.getFileContent(new File(dest, "index.html"))));
		assertEquals(dest, ExternalStorage.copyHtmlFile(context, src));
	}

	@Test
	public void cleanDeletesCacheAndKeepsBoards() {
		// Both the thumbnail folder and its parent, the external cache folder, must be gone after
		// clean, while the board folder must still exist.
		File thumb = new File(ExternalStorage.getThumbnailPath(context, "b", 1)).getParentFile();
		File cache = thumb.getParentFile();
		File board = ExternalStorage.getBoardDir(context);

		ExternalStorage.clean(context);

		assertFalse(thumb.exists());
		assertFalse(cache.exists());
		assertTrue(board.isDirectory());
	}
}
