/**
 * Keeps the single BaseObject that HolderBase.newWrapper passes in.
 */
class HolderWrapper {
   BaseObject source;

   HolderWrapper(BaseObject source) {
      this.source = source;
   }
}
