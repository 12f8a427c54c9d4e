package tv.alnera.authlime;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public final class EncryptionKt {
   private static final long TIMEOUT_SECONDS = 20L;

   // Returns an empty string when there is no key or the encryption yields nothing
   static final String encrypt(String packageName, String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
      // Only the key is checked for null. Encryptor exceptions still propagate as the declared
      // checked exceptions.
      if (key != null) {
         String encrypted = AuthChecker.Companion.en$ctv(packageName, key);
         if (encrypted != null) {
            return encrypted;
         }
      }
      return "";
   }
}
