/*
 * Checks that checkState throws a WrappedException around an IllegalStateException when given
 * 14526, and returns null for 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WrappedExceptionTest {
   @Test
   public void checkStateThrowsOnlyUnderItsGuard() {
      BaseObject source = new BaseObject(0);
      try {
         WrappedException.checkState(14526, source);
         fail();
      } catch (WrappedException failure) {
         assertTrue(failure.getCause() instanceof IllegalStateException);
         // Arguments appear as passed, with objects shown as {...}.
         assertEquals("WrappedException.checkState(14526,{...})", failure.message);
      }
      assertNull(WrappedException.checkState(0, source));
   }
}
