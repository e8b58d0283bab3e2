/*
 * Tests FileUtil against real files in a per-test temporary folder. It covers whole-file and
 * stream reads, single-file copies, the rule that directory copy uses to skip files, and recursive
 * delete, including a delete that fails. Small write and read helpers keep each test down to its
 * setup and the contents it asserts.
 */
package com.minebex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Encodes with the platform default charset, and read decodes with the same default, so text
	 * round-trips unchanged.
	 */
	private static File write(File f, String text) throws IOException {
		return write(f, text.getBytes());
	}

	private static File write(File f, byte[] data) throws IOException {
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}

	private static String read(File f) {
		return new String(FileUtil.getFileContent(f));
	}

	@Test
	public void getFileContentReadsWholeFileOrNothing() throws IOException {
		// The fixed seed gives the same 40000 bytes on every run; a missing file must yield an
		// empty array rather than null.
		byte[] data = new byte[40000];
		new Random(1).nextBytes(data);
		assertArrayEquals(data, FileUtil.getFileContent(write(tmp.newFile(), data)));
		assertEquals(0, FileUtil.getFileContent(new File(tmp.getRoot(), "missing")).length);
	}

	@Test
	public void getStringFileContentReadsStream() {
		assertEquals("hello", FileUtil.getStringFileContent(new ByteArrayInputStream("hello".getBytes())));
		// A null stream yields null instead of throwing.
		assertNull(FileUtil.getStringFileContent(null));
	}

	@Test
	public void copyIOReplacesLongerDestination() throws IOException {
		// No tail of the longer old text may remain: after the copy the destination reads back as
		// exactly the three bytes "new".
		File dest = write(tmp.newFile(), "a much longer old content");
		FileUtil.copyIO(write(tmp.newFile(), "new"), dest);
		assertEquals("new", read(dest));
	}

	@Test
	public void copyDirectoryCopiesMissingAndLongerFilesOnly() throws IOException {
		File src = tmp.newFolder("src");
		File dest = new File(tmp.getRoot(), "dest");
		write(new File(src, "missing.txt"), "missing");
		write(new File(src, "longer.txt"), "longer source");
		write(new File(src, "same.txt"), "new");
		new File(src, "sub").mkdir();
		write(new File(new File(src, "sub"), "inner.txt"), "inner");
		dest.mkdir();
		write(new File(dest, "longer.txt"), "short");
		write(new File(dest, "same.txt"), "old");

		// A file is copied only when the destination lacks it or the source is longer: "longer
		// source" (13 bytes) replaces "short" (5), while "new" and "old" are both 3 bytes, so
		// "old" stays; subfolders are not copied.
		FileUtil.copyDirectory(src, dest);

		assertEquals("missing", read(new File(dest, "missing.txt")));
		assertEquals("longer source", read(new File(dest, "longer.txt")));
		assertEquals("old", read(new File(dest, "same.txt")));
		assertFalse(new File(dest, "sub").exists());

		// A null source or destination does nothing, so dest still holds only the three top-level
		// files.
		FileUtil.copyDirectory(null, dest);
		FileUtil.copyDirectory(src, null);
		assertEquals(3, dest.list().length);
	}

	/**
	 * The timeout makes a walk that never finishes fail the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void deleteFileWithSubRemovesTree() throws IOException {
		File root = tmp.newFolder("root");
		File deep = new File(root, "a/b");
		deep.mkdirs();
		new File(root, "c").mkdir();
		write(new File(deep, "f.txt"), "f");
		write(new File(root, "g.txt"), "g");

		assertTrue(FileUtil.deleteFileWithSub(root));
		assertFalse(root.exists());

		// a leaf that can't be deleted stops the walk
		final File stuck = new File(tmp.getRoot(), "stuck") {
			@Override
			public boolean delete() {
				return false;
			}
		};
		// This parent has the temporary root's path but lists only stuck, so the result depends
		// only on stuck's failing delete and the real folder is left alone.
		File parent = new File(tmp.getRoot().getPath()) {
			@Override
			public File[] listFiles() {
				return new File[] { stuck };
			}
		};
		assertFalse(FileUtil.deleteFileWithSub(parent));
	}
}
