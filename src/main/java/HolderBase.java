/**
 * Creates HolderWrapper instances behind a guard check and reports any runtime failure as a
 * WrappedException with context. Its string table is XOR-decoded at class load.
 */
class HolderBase extends CipherHolder {
   static long elapsed;
   static int calls;
   Object holder;
   private static final String[] strings = new String[]{xorDecode(toCharArrayXor(">\030E}")), xorDecode(toCharArrayXor("+C\007?4")), xorDecode(toCharArrayXor("\030\002Eu,\042/Hb,~\003Lf\036\042\014Ya,\042E"))};

   static final HolderWrapper newWrapper(int guard, BaseObject source) {
      try {
         ++calls;
         // Only guard 28734 builds a wrapper, and any other value returns null without using
         // source.
         return guard != 28734?null:new HolderWrapper(source);
      } catch (RuntimeException exception) {
         // A runtime failure is reported with the context strings[2], then the guard, then
         // strings[1] for a non-null source or strings[0] for null, closed by ')'.
         StringBuilder builder;
         String sourceState;
         sourceCheck: {
            try {
               builder = (new StringBuilder()).append(strings[2]).append(guard).append(',');
               if(source != null) {
                  sourceState = strings[1];
                  break sourceCheck;
               }
            } catch (RuntimeException rethrown) {
               throw rethrown;
            }

            sourceState = strings[0];
         }

         throw ErrorWrapper.wrapException(exception, builder.append(sourceState).append(')').toString());
      }
   }

   HolderBase(int value) {
      super(value);
   }

   private static char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 73;
      }

      return chars;
   }

   /**
    * Keys cycle 80, 109, 41, 17, 73 by index mod 5, and toCharArrayXor first XORs a one-char input
    * with 73.
    */
   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 80;
            break;
         case 1:
            key = 109;
            break;
         case 2:
            key = 41;
            break;
         case 3:
            key = 17;
            break;
         default:
            key = 73;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
