/**
 * Supertype of CipherHolder, whose constructor ignores its value argument.
 */
class BaseObject {
   static int flowGuard;

   BaseObject(int value) {
   }
}
