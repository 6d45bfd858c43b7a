/*
 * Checks how ErrorWrapper.wrapException builds and extends a WrappedException's message.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ErrorWrapperTest {
   @Test
   public void wrapsOnceThenAppendsContext() {
      RuntimeException cause = new RuntimeException();
      WrappedException wrapped = ErrorWrapper.wrapException(cause, "first(1)");
      assertSame(cause, wrapped.getCause());
      assertEquals("first(1)", wrapped.message);

      // A WrappedException is returned as is, its message gaining the new context after a space.
      assertSame(wrapped, ErrorWrapper.wrapException(wrapped, "second(2)"));
      assertEquals("first(1) second(2)", wrapped.message);
   }
}
