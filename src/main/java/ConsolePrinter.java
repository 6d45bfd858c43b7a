/**
 * Prints text to standard output after each decoded marker string in it is turned into a newline,
 * with a second decoded string as prefix. printCount tallies every call, including those that
 * print nothing.
 */
final class ConsolePrinter {
   static int printCount;
   private static final String[] strings = new String[]{xorDecode(toCharArrayXor("B\003\023")), xorDecode(toCharArrayXor("\042A\000R\024]\023"))};

   // Replaces every occurrence of the marker string with a newline, then prints with a prefix.
   static final void printWithNewlines(String text, int guard) {
      int flowGuard = BaseObject.flowGuard;

      try {
         ++printCount;
         // Any guard other than -1 returns before printing, but the call has already been counted.
         if(guard != -1) {
            return;
         }

         String current = text;
         int markerIndex = current.indexOf(strings[0]);

         String result;
         while(true) {
            // When flowGuard is zero, every marker is replaced. Otherwise only the first one is
            // replaced and the loop stops.
            if(-1 != markerIndex) {
               current = current.substring(0, markerIndex) + "\n" + current.substring(strings[0].length() + markerIndex);
               result = current;
               if(flowGuard != 0) {
                  break;
               }

               // The search resumes just past the inserted newline. A marker at index 3 leads to
               // the next search starting at 4, so text shifted left by the shorter replacement is
               // still examined.
               markerIndex = result.indexOf(strings[0], "\n".length() + markerIndex);
               if(flowGuard == 0) {
                  continue;
               }
            }

            result = current;
            break;
         }

         System.out.println(strings[1] + result);
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }
   }

   private static char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 102;
      }

      return chars;
   }

   /**
    * Uses the same position-mod-5 XOR, with keys 103, 51, 114, 61, 102, and a lone char is
    * pre-XORed with 102.
    */
   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 103;
            break;
         case 1:
            key = 51;
            break;
         case 2:
            key = 114;
            break;
         case 3:
            key = 61;
            break;
         default:
            key = 102;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
