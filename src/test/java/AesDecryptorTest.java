/*
 * Encrypts with the JDK's AES/CBC/PKCS5Padding under a fixed key and IV, then checks that
 * initDecryptor returns the same holder, now carrying a cipher that recovers the text. A second
 * test checks that failures inside initDecryptor come back as WrappedException, keeping the
 * original cause.
 */
import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesDecryptorTest {
   /**
    * Sixteen ASCII bytes make an AES-128 key, and the IV must match the 16-byte AES block.
    */
   private final byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
   private final byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);

   @Test
   public void setsUpACipherThatDecryptsAesCbc() throws Exception {
      // These 49 UTF-8 bytes pad to 64, so CBC chains across four blocks.
      String text = "a text of a few AES blocks, to be decrypted again";
      Cipher encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
      encryptor.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
      byte[] encrypted = encryptor.doFinal(text.getBytes(StandardCharsets.UTF_8));

      CipherHolder holder = new CipherHolder(0);
      assertSame(holder, AesDecryptor.initDecryptor(-31, key, iv, holder));
      assertEquals(text, new String(((Cipher)holder.cipher).doFinal(encrypted), StandardCharsets.UTF_8));
   }

   @Test
   public void wrapsRuntimeFailuresWithTheCallsContext() throws Exception {
      try {
         AesDecryptor.initDecryptor(-31, null, iv, new CipherHolder(0));
         fail();
      } catch (WrappedException failure) {
         assertTrue(failure.getCause() instanceof IllegalArgumentException);
         // The message records the call, with null printed as null and arrays and objects as
         // {...}.
         assertEquals("AesDecryptor.initDecryptor(-31,null,{...},{...})", failure.message);
      }

      try {
         // A plain BaseObject is not a CipherHolder, so the cast inside fails and is still
         // wrapped.
         AesDecryptor.initDecryptor(-31, key, iv, new BaseObject(0));
         fail();
      } catch (WrappedException failure) {
         assertTrue(failure.getCause() instanceof ClassCastException);
      }
   }
}
