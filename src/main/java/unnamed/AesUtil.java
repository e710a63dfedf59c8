/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The key is the raw
 * bytes of a string the caller passes in. encrypt returns raw cipher bytes and encryptToBase64
 * wraps them in Base64. encryptWithDefaultKey uses a fixed key and turns any failure into an empty
 * string. decrypt takes the Base64 form back to text.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加密
 */
public class AesUtil {
	public static byte[] encrypt(String content,String key) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		kgen.init(128);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// key.getBytes() uses the platform default charset, and the resulting byte count must be
		// 16, 24 or 32, or init throws InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(),"AES"));
		// PKCS5 padding always adds 1 to 16 bytes, so a 5-byte text gives 16 cipher bytes and a
		// 16-byte text gives 32.
		return cipher.doFinal(content.getBytes("utf-8"));
	}

	public static String encryptToBase64(String content, String key) throws InvalidKeyException, NoSuchAlgorithmException,
			UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException {
		return toBase64(encrypt(content,key));
	}

	/**
	 * An empty return always means failure, because even empty content encrypts to one non-empty
	 * 16-byte block.
	 */
	public static String encryptWithDefaultKey(String content) {
		String encryptStr = null;
		String key = "PLACEHOLDER_KEY_";
		try {
			encryptStr = encryptToBase64(content, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptStr == null ? "" : encryptStr;
	}

	/**
	 * Undoes {@link #encryptToBase64(String, String)}: Base64 cipher text and the same key give the
	 * UTF-8 text back.
	 */
	public static String decrypt(String base64Content, String key) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
		// Key bytes and charset must match those used to encrypt, or doFinal fails with
		// BadPaddingException or returns wrong text.
		return new String(cipher.doFinal(Base64.decode(base64Content, Base64.DEFAULT)), "utf-8");
	}

	public static String toBase64(byte[] b) {
		// DEFAULT breaks the output into lines of 76 characters and ends it with a newline, so the
		// string is not single-line.
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

}
