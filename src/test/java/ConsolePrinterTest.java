/*
 * Redirects System.out around printWithNewlines to check exactly what it prints.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConsolePrinterTest {
   private static String printed(String text, int guard) {
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try {
         ConsolePrinter.printWithNewlines(text, guard);
      } finally {
         // Restoring in finally keeps a throwing call from leaving System.out redirected for later
         // tests.
         System.setOut(out);
      }
      return buffer.toString();
   }

   @Test
   public void printsThePrefixAndTurnsMarkersIntoLineBreaks() {
      // The output ends with the platform line separator, and guard 0 prints nothing.
      assertEquals("Error: one\ntwo\nthree" + System.lineSeparator(), printed("one%0atwo%0athree", -1));
      assertEquals("", printed("one%0atwo", 0));
   }
}
