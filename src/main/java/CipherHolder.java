/**
 * Carries one Object slot, which AesDecryptor fills with the Cipher it builds.
 */
class CipherHolder extends BaseObject {
   Object cipher;

   CipherHolder(int value) {
      super(value);
   }
}
