package com.minebex.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	public static byte[] getFileContent(File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is = null;
		
		try {						
			is = new FileInputStream(file);						
			// a zero-length buffer would never reach end of stream
			byte[] buffer = new byte[Math.max(is.available(), 16384)];
        	int nLength;
        	
        	while ((nLength = is.read(buffer)) != -1) {
        		baos.write(buffer, 0, nLength);
        	}
        	baos.flush();
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * Get file content as String
	 * - support: Input stream
	 * 
	 * @param is the input stream, closed after reading
	 * 
	 * @return String content 
	 */
	public static String getStringFileContent(InputStream is) {
		if (is == null) 
			return null;
						
		ByteArrayOutputStream baos = new ByteArrayOutputStream();						
		try {						
			// a zero-length buffer would never reach end of stream
			byte[] buffer = new byte[Math.max(is.available(), 16384)];
        	int nLength;
        	
        	while ((nLength = is.read(buffer)) != -1) {
        		baos.write(buffer, 0, nLength);
        	}
        	baos.flush();
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		
		// Decodes with the platform default charset. A read error yields the text read before it.
		return new String(baos.toByteArray());
	}
	
	@SuppressWarnings("resource")
	public static void copyIO(File src, File dest) {
		FileInputStream in = null;
		FileOutputStream out = null;
		
		try {				
			in = new FileInputStream(src);
			// An existing dest is truncated. Errors are printed, not thrown, and both streams are
			// closed in finally.
			out = new FileOutputStream(dest);
			
			byte[] buffer = new byte[16384];
        	int nLength;
        	
        	while ((nLength = in.read(buffer)) != -1) {
        		out.write(buffer, 0, nLength);
        	}
        	out.flush();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e ) {}
			}
			
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {}
			}
		}
	}
	
	public static void copyDirectory(File src, File dest) {
		if (src == null || dest == null) {
			return;
		}
		
		if (src.isDirectory()) {
			if (!dest.exists()) {
				dest.mkdirs();
			}
			
			// Only direct children are copied, not subfolders. A file is recopied only when
			// missing or when the source is longer, so a same-length changed file keeps its old
			// content.
			for (File f : src.listFiles()) {
				File copyFile = new File(dest, f.getName());
				if (!copyFile.exists() || (f.length() > copyFile.length())) {
					copyIO(f, copyFile);
				}
			}
		}
	}
	
	/**
	 * Deletes depth-first without recursion, one leaf per pass. Returns false, leaving the rest,
	 * when a leaf can't be deleted.
	 */
	public static boolean deleteFileWithSub(File f) {
		if (f.exists()) {			
			File targetFile;  
			File[] list = null;
			
			// repeatedly descend to a leaf and delete it until the root itself is deleted
			do {
				targetFile = f;
				while (true) {
					list = targetFile.listFiles();
					
					if ((list == null) || (list.length == 0)) {
						break;
					}
					targetFile = list[0];
				}
				if (!targetFile.delete()) {
					return false;
				}
					
			} while (!targetFile.equals(f));
		}
		
		return true;
	}
}
