package com.minebex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for hex encoding and MD5 digests; the hex is lowercase with two digits per byte.
 */
public class CryptUtil {
	/**
	 * Callculate hex string (eg. hex): 
	 * - transform a byte array to hex string
	 *   
	 * @param data the byte array
	 * 
	 * @return the hex string
	 */
	public static String bin2hex(byte[] data) {
		if (data == null) {
			return null;
		} else {
			StringBuilder str = new StringBuilder(data.length*2);
			for (int i=0; i<data.length; i++) {
				// A negative byte is printed as its unsigned value, so -1 gives "ff", not "-1".
				str.append(String.format("%02x", data[i]));
			}
			return str.toString();
		}
	}
	
	/**
	 * Callculate hex string (eg. bin):
	 * - transform a the hex string to byte array
	 * 
	 * @param hex the hex string
	 * 
	 * @return the byte array
	 * @throws Exception if the hex string is null or empty
	 */
	public static byte[] hex2bin(String hex) throws Exception {
	    if (hex == null || hex.length() == 0) {
	    	throw new Exception("Hex string is null or empty");
	    }
	    
	    // Each byte takes two digits, so an odd trailing digit is ignored: "abc" gives one byte,
	    // 0xab.
	    byte[] bytes = new byte[hex.length() / 2];
	    for (int i = 0; i < bytes.length; i++) {
	        bytes[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
	    }
	    
	    return bytes;
	}
	public static String makeMd5Hash(byte[] data) {
		String ret = null;
		
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			// The result is always 32 hex characters (16 bytes). It is null only if MD5 is
			// unavailable.
			ret = CryptUtil.bin2hex(m.digest(data));
		} catch (NoSuchAlgorithmException e) {
			LogEx.e(e.toString());
		}
		
		return ret;
	}
	public static String makeMd5Hash(String str) {
		// Uses the platform default charset, so the hash of non-ASCII text depends on it.
		return makeMd5Hash(str.getBytes());
	}
	
	/**
	 * Transform the bytes of a string to a hex string
	 * 
	 * @param str the string
	 * 
	 * @return hex string of the string's bytes, see {@link #bin2hex(byte[])}
	 */
	public static String makeBinaryString(String str) {
		return bin2hex(str.getBytes());
	}
}
