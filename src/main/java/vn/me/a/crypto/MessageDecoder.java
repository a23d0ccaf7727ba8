/*
 * Decrypts bytes with a TeaCipher whose 32-byte key repeats the bytes of a fixed string (key byte
 * i is string byte i modulo its length), then turns each signed byte into one char.
 */
package vn.me.a.crypto;

public class MessageDecoder {
	
	public String decodeToString(byte[] bytes) {
		byte[] secretKey = new byte[32];
		for (int i = 0; i < secretKey.length; i++) {
			secretKey[i] = "DECODE_KEY_PLACEHOLDER".getBytes()[i%"DECODE_KEY_PLACEHOLDER".getBytes().length];
		}
		TeaCipher cipher = new TeaCipher(secretKey);
		byte[] decrypted = cipher.decrypt(bytes);
		String s = "";
		for (int i = 0; i < decrypted.length; i++) {
			s+= (char)decrypted[i];
		}
		return s;
	}
}
