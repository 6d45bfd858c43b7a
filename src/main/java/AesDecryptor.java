/*
 * Builds a decrypting Cipher from raw key and IV bytes and stores it in the caller's CipherHolder,
 * returning that same holder. Any runtime failure during setup becomes a WrappedException whose
 * context lists the guard value and whether each argument was null. Checked crypto exceptions pass
 * through unchanged. The string table is XOR-decoded at class load, and a 64-entry alphabet is
 * filled in the static block.
 */
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesDecryptor {
   private static char[] urlSafeAlphabet = new char[64];
   static int initCount;
   /**
    * Decoded once at class load. Entries 3 and 4 name the key algorithm and the cipher
    * transformation, and entries 0, 1 and 2 build the failure context string.
    */
   private static final String[] strings = new String[]{xorDecode(toCharArrayXor("T4\014\026D")), xorDecode(toCharArrayXor("n\177Q|\134Lh[HM@h\014QWFnf]Z]cRLV]2")), xorDecode(toCharArrayXor("AoNT")), xorDecode(toCharArrayXor("n_q")), xorDecode(toCharArrayXor("n_q\027zmY\015hrlI\027hXK~KV^"))};

   /**
    * The holder must be a CipherHolder. A null holder, one of another type, or a null or empty key
    * raises a runtime exception, which is caught and wrapped below.
    */
   static final BaseObject initDecryptor(int guard, byte[] key, byte[] iv, BaseObject holder) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
      int flowGuard = BaseObject.flowGuard;

      try {
         ++initCount;
         SecretKeySpec keySpec = new SecretKeySpec(key, strings[3]);

         try {
            if(guard >= -30) {
               urlSafeAlphabet = null;
            }
         } catch (RuntimeException rethrown) {
            throw rethrown;
         }

         ((CipherHolder)holder).cipher = Cipher.getInstance(strings[4]);
         ((Cipher)((CipherHolder)holder).cipher).init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
      } catch (RuntimeException exception) {
         StringBuilder builder;
         String keyState;
         keyCheck: {
            try {
               // The context is strings[1], then the guard, then one state marker per argument,
               // separated by commas and closed by ')'. For guard 5 with only iv null, it is
               // strings[1], 5, strings[0], strings[2], strings[0], then ')'.
               builder = (new StringBuilder()).append(strings[1]).append(guard).append(',');
               if(key != null) {
                  // strings[0] marks a non-null argument and strings[2] a null one, and the iv and
                  // holder checks use the same pair.
                  keyState = strings[0];
                  break keyCheck;
               }
            } catch (RuntimeException rethrown) {
               throw rethrown;
            }

            keyState = strings[2];
         }

         StringBuilder ivBuilder;
         String ivState;
         ivCheck: {
            try {
               ivBuilder = builder.append(keyState).append(',');
               if(iv != null) {
                  ivState = strings[0];
                  break ivCheck;
               }
            } catch (RuntimeException rethrown) {
               throw rethrown;
            }

            ivState = strings[2];
         }

         StringBuilder holderBuilder;
         String holderState;
         holderCheck: {
            try {
               holderBuilder = ivBuilder.append(ivState).append(',');
               if(holder != null) {
                  holderState = strings[0];
                  break holderCheck;
               }
            } catch (RuntimeException rethrown) {
               throw rethrown;
            }

            holderState = strings[2];
         }

         throw ErrorWrapper.wrapException(exception, holderBuilder.append(holderState).append(')').toString());
      }

      // flowGuard was read once on entry, so a change to BaseObject.flowGuard during the call does
      // not affect this check.
      if(flowGuard != 0) {
         ++Rs2Applet.guardCounter;
      }

      return holder;
   }

   private static char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      // Only a one-char string gets its char pre-XORed with 57, and an empty string throws
      // ArrayIndexOutOfBoundsException.
      if(chars.length < 2) {
         chars[0] ^= 57;
      }

      return chars;
   }

   /**
    * XORs each char in place with a key picked by index mod 5, cycling 47, 26, 34, 56, 57. For
    * example, index 7 gives 7 % 5 = 2, so key 34. The resulting string is interned.
    */
   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 47;
            break;
         case 1:
            key = 26;
            break;
         case 2:
            key = 34;
            break;
         case 3:
            key = 56;
            break;
         default:
            key = 57;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      int index = 0;

      try {
         // ~index > -27 means index < 26, so slots 0-25 become 'A' (65) through 'Z'.
         while(~index > -27) {
            urlSafeAlphabet[index] = (char)(index + 65);
            ++index;
         }
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }

      index = 26;

      try {
         while(~index > -53) {
            // 97 + index - 26 maps 26 to 'a' and 51 to 'z'.
            urlSafeAlphabet[index] = (char)(97 - -index - 26);
            ++index;
         }
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }

      index = 52;

      try {
         // Runs for 52-61, and index - 4 maps 52 to '0' (48) and 61 to '9'.
         while(~index > -63) {
            urlSafeAlphabet[index] = (char)(index - 4);
            ++index;
         }
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }

      urlSafeAlphabet[62] = '-';
      urlSafeAlphabet[63] = '_';
   }
}
