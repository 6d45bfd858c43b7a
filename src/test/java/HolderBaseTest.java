/*
 * Checks that newWrapper wraps its source when given 28734 and returns null for 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HolderBaseTest {
   @Test
   public void wrapsTheSourceOnlyUnderItsGuard() {
      BaseObject source = new CipherHolder(0);
      assertSame(source, HolderBase.newWrapper(28734, source).source);
      assertNull(HolderBase.newWrapper(0, source));
   }
}
