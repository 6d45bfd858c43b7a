// Stand-in: only the counter that AesDecryptor uses; the rest of this class is in the larger program, not here.
class Rs2Applet {
   /**
    * Static, so one count is shared by every caller and starts at 0.
    */
   static int guardCounter;
}
