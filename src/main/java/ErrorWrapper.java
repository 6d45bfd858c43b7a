/**
 * Turns any throwable into a WrappedException that carries a context string, and fills a 64-char
 * alphabet at class load.
 */
class ErrorWrapper extends HolderBase {
   static int callCount;
   private static char[] alphabet = new char[64];
   static int errorCount;
   Object payload;

   // Wraps the throwable in a WrappedException, or appends the context to an existing one.
   static final WrappedException wrapException(Throwable throwable, String context) {
      try {
         ++callCount;
         WrappedException wrapped;
         if(!(throwable instanceof WrappedException)) {
            wrapped = new WrappedException(throwable, context);
         } else {
            wrapped = (WrappedException)throwable;
            // An exception that is already wrapped is reused, so each enclosing catch appends its
            // own context. For example, message "a" with context "b" becomes "a b".
            wrapped.message = wrapped.message + ' ' + context;
         }

         return wrapped;
      } catch (RuntimeException rethrown) {
         throw rethrown;
      }
   }

   ErrorWrapper(int value) {
      super(value);
   }

   static {
      int index = 0;

      try {
         // Slots 0-25 get 'A'-'Z', and the next loop gives 26-51 'a'-'z'.
         while(index < 26) {
            alphabet[index] = (char)(index - -65);
            ++index;
         }
      } catch (WrappedException failure) {
         throw failure;
      }

      index = 26;

      try {
         while(52 > index) {
            alphabet[index] = (char)(index - -97 - 26);
            ++index;
         }
      } catch (WrappedException failure) {
         throw failure;
      }

      index = 52;

      try {
         // Runs for 52-61, where -52 + index + 48 yields '0'-'9'. The last two slots then get '*'
         // and '-'.
         while(-63 < ~index) {
            alphabet[index] = (char)(-52 + (index + 48));
            ++index;
         }
      } catch (WrappedException failure) {
         throw failure;
      }

      alphabet[62] = '*';
      alphabet[63] = '-';
   }
}
