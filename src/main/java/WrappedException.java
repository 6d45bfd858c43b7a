/*
 * Defines the unchecked exception that carries a context message next to its cause. It also holds
 * a guard check that raises and wraps an IllegalStateException for one guard value.
 */
import java.net.URL;

final class WrappedException extends RuntimeException {
   /**
    * Kept apart from the RuntimeException message, and ErrorWrapper appends further context to it
    * after a space.
    */
   String message;
   Throwable cause;
   static int failures;
   private static final String[] strings = new String[]{xorDecode(toCharArrayXor("V$c/\014")), xorDecode(toCharArrayXor("zx,q\001Hn\010y\022Hz9h\036C$.i\024Na\036u\020Yoe")), xorDecode(toCharArrayXor("C\177!m"))};

   /**
    * Guard 14526 counts a failure and throws IllegalStateException, which the method's own catch
    * wraps with strings[1], the guard and a source state marker. Every other guard returns null.
    */
   static final URL checkState(int guard, BaseObject source) {
      try {
         if(guard == 14526) {
            ++failures;
            throw new IllegalStateException();
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         StringBuilder builder;
         String sourceState;
         sourceCheck: {
            try {
               builder = (new StringBuilder()).append(strings[1]).append(guard).append(',');
               if(source != null) {
                  sourceState = strings[0];
                  break sourceCheck;
               }
            } catch (RuntimeException rethrown) {
               throw rethrown;
            }

            sourceState = strings[2];
         }

         throw ErrorWrapper.wrapException(exception, builder.append(sourceState).append(')').toString());
      }
   }

   WrappedException(Throwable cause, String message) {
      try {
         this.message = message;
         this.cause = cause;
         // Also registers the cause with Throwable so getCause and stack traces report it. This
         // succeeds because a freshly built exception has no cause set yet.
         this.initCause(cause);
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }
   }

   private static char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 113;
      }

      return chars;
   }

   /**
    * Keys cycle 45, 10, 77, 1, 113 by index mod 5, and a one-char input is first XORed with 113.
    */
   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 45;
            break;
         case 1:
            key = 10;
            break;
         case 2:
            key = 77;
            break;
         case 3:
            key = 1;
            break;
         default:
            key = 113;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
