/**
 * Stand-in for the maker's key check, which is not part of this program. It refuses every key, so
 * the demo can only be unlocked once the real check takes its place.
 */
public class KeyCHECK {
  static boolean isKeyVALID(String key){
    return false;
  }
}
