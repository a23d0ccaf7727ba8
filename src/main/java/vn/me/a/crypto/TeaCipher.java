/*
 * Packs a byte array into big-endian 32-bit words, runs the TEA rounds over each pair of words,
 * and unpacks the words back to bytes, while decrypt walks the same path in reverse. The encrypted
 * form is one clear word holding the plaintext length, followed by the enciphered pairs, so
 * decrypt can drop the zero padding. Each encrypt or decrypt call draws a round number from its
 * own atomic counter. The constructor derives 32 sixteen-byte windows from the 32-byte key.
 */
package vn.me.a.crypto;

import java.util.concurrent.atomic.AtomicInteger;

class TeaCipher {

  private int[] key = new int[4];
  private int[][] subKeys = new int[32][4];
  private AtomicInteger encryptCounter = new AtomicInteger();
  private AtomicInteger decryptCounter = new AtomicInteger();

  public TeaCipher(byte[] key) {
    if (null == key) {
      throw new RuntimeException("Invalid key: Key was null");
    }
    if (key.length != 32) {
      throw new RuntimeException("Invalid key: Length was fixed 32 bytes");
    }
    byte[] subKey = new byte[16];
    for (int i = 0; i < 32; i++) {
      // Window i starts at key byte i and wraps round to the start of the key; for i = 20, d = 12,
      // so bytes 20..31 fill the first 12 slots and bytes 0..3 fill the last 4.
      if (i + 16 >= key.length) {
        int d = (32 - (i + 16)) + 16;
        System.arraycopy(key, i, subKey, 0, (32 - (i + 16)) + 16);
        System.arraycopy(key, 0, subKey, d, 16 - d);
      } else {
        System.arraycopy(key, i, subKey, 0, 16);
      }
      int a = 0;
      for (int j = 0; j < 4; j++) {
        // Each group of four bytes is read little-endian, so bytes 01 02 03 04 give 0x04030201.
        subKeys[i][j] =
            ((subKey[a++] & 0x000000ff)
                | ((subKey[a++] & 0x000000ff) << 8)
                | ((subKey[a++] & 0x000000ff) << 16)
                | ((subKey[a++] & 0x000000ff) << 24));
      }
    }
  }

  public byte[] encrypt(byte[] data) {
    // The counter wraps through 0..31, so the 33rd call gets round 0.
    int round = encryptCounter.getAndIncrement() % subKeys.length;
    // One length word plus whole 8-byte blocks: 10 bytes round up to 2 blocks, which gives 5 words
    // and a 20-byte result; the padding words stay zero from the array creation.
    int[] ints = new int[1 + 2 * ((data.length / 8) + ((data.length % 8 == 0) ? 0 : 1))];
    ints[0] = data.length;
    packBytesToWords(data, ints, 1, round);
    encryptWords(ints, round);
    return unpackWordsToBytes(ints, 0, ints.length * 4, round);
  }

  public byte[] decrypt(byte[] data) {
    int round = decryptCounter.getAndIncrement() % subKeys.length;
    // The input must be a multiple of 4 bytes with an odd word count (the length word plus pairs);
    // these checks run only when assertions are enabled.
    assert data.length % 4 == 0;
    assert (data.length / 4) % 2 != 0;
    int[] ints = new int[data.length / 4];
    packBytesToWords(data, ints, 0, round);
    decryptWords(ints, round);
    // The length word was never enciphered, so it gives the plaintext size directly and the
    // padding is dropped; a length larger than the words hold makes unpackWordsToBytes index past
    // the array.
    int out = ints[0];
    return unpackWordsToBytes(ints, 1, out, round);
  }

  /**
   * Encrypts the word pairs after the length word in place.
   */
  void encryptWords(int[] v, int round) {
    assert v.length % 2 == 1;
    // The loop starts at 1 so the length word stays in clear, and the odd array length keeps v[j +
    // 1] in range. Each pair is enciphered on its own, with sum restarting at zero.
    for (int j = 1; j < v.length; j += 2) {
      int y = v[j];
      int z = v[j + 1];
      int sum = 0;
      int delta = 1640531527 * -1; // TEA delta 0x9E3779B9
      int rounds = 32;
      for (int i = rounds; i > 0; i--) {
        sum += delta;
        y += ((z << 4) + this.key[0] ^ z) + ((z >>> 5) ^ sum) + key[1];
        z += ((y << 4) + this.key[2] ^ y) + ((y >>> 5) ^ sum) + key[3];
      }
      v[j] = y;
      v[j + 1] = z;
    }
  }

  /**
   * Decrypts the word pairs after the length word in place.
   */
  void decryptWords(int[] v, int round) {
    assert v.length % 2 == 1;
    for (int j = 1; j < v.length; j += 2) {
      int y = v[j];
      int z = v[j + 1];
      int sum = -957401312; // delta * 32
      int rounds = 32;
      // The rounds of encryptWords are undone in reverse order: z before y, with sum stepping back
      // by delta each round.
      for (int i = rounds; i > 0; i--) {
        z -= ((y << 4) + this.key[2] ^ y) + ((y >>> 5) ^ sum) + key[3];
        y -= ((z << 4) + this.key[0] ^ z) + ((z >>> 5) ^ sum) + key[1];
        sum += 1640531527;
      }
      v[j] = y;
      v[j + 1] = z;
    }
  }

  void packBytesToWords(byte[] data, int[] dest, int destOffset, int round) {
    assert (data.length / 4) + destOffset <= dest.length;
    // Each word is zeroed before bytes are ORed into it, and the first byte lands in bits 24..31.
    // For 5 bytes b0..b4 at offset 1, word 1 is b0 b1 b2 b3 and word 2 is b4 followed by three
    // zero bytes.
    if (destOffset < dest.length) {
      dest[destOffset] = 0;
    }
    int shifts = 24;
    for (int i = 0; i < data.length; i++) {
      dest[destOffset] |= (data[i] & 0x000000ff) << shifts;
      if (shifts == 0) {
        destOffset++;
        if (destOffset < dest.length) {
          dest[destOffset] = 0;
          shifts = 24;
        } else {
          shifts = 24;
        }
      } else {
        shifts -= 8;
      }
    }
  }

  byte[] unpackWordsToBytes(int[] src, int srcOffset, int length, int round) {
    assert length <= (src.length - srcOffset) * 4;
    byte[] data = new byte[length];
    int shifts = 0;
    for (int i = 0; i < length; i++) {
      // This mirrors packBytesToWords: byte k of a word comes from bit 24 - 8k upward, and the
      // mask strips the sign bits that >> carries in.
      data[i] = (byte) ((src[srcOffset] >> (24 - (shifts * 8))) & 0x000000ff);
      shifts++;
      if (shifts == 4) {
        srcOffset++;
        shifts = 0;
      }
    }
    return data;
  }
}
