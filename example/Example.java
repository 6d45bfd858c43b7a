/*
 * Uses a fixed 16-byte ASCII key and IV, giving AES-128 with a one-block IV, and finishes by
 * passing a null key to show that the failure arrives as a WrappedException.
 */
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Encrypts a text with the JDK's AES, decrypts it through AesDecryptor and prints it with ConsolePrinter.
class Example {
   public static void main(String[] args) throws Exception {
      // Each %0a marker in the text becomes a line break when ConsolePrinter prints it.
      String text = args.length > 0 ? args[0] : "first%0asecond";
      byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
      byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);

      Cipher encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
      encryptor.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
      byte[] encrypted = encryptor.doFinal(text.getBytes(StandardCharsets.UTF_8));

      // The holder passed in comes back with an initialized decrypting Cipher in its cipher field,
      // which needs a cast.
      CipherHolder holder = (CipherHolder)AesDecryptor.initDecryptor(0, key, iv, new CipherHolder(0));
      byte[] decrypted = ((Cipher)holder.cipher).doFinal(encrypted);
      // With -1, the text is printed after an Error: prefix, while 0 would print nothing.
      ConsolePrinter.printWithNewlines(new String(decrypted, StandardCharsets.UTF_8), -1);

      try {
         AesDecryptor.initDecryptor(-31, null, iv, new CipherHolder(0));
      } catch (WrappedException failure) {
         System.out.println(failure.message);
         System.out.println(failure.getCause());
      }
   }
}
