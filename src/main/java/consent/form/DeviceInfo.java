package consent.form;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Device facts the consent debug settings use. */
public final class DeviceInfo {
  private DeviceInfo() {}

  /** True on an emulator. */
  public static boolean isTestEnvironment() {
    // Judges by build strings alone, so a real device with matching names also counts.
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.contains("emulator")
        || Build.PRODUCT.contains("sdk");
  }

  /** The hashed device id (MD5 of ANDROID_ID, upper-case hex) that names a test device. */
  public static String getDeviceId(Context context) {
    String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // Without ANDROID_ID the fixed string is hashed, so every such device gets the same id.
    if (androidId == null) {
      androidId = "emulator";
    }
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
      // %032X pads to 32 hex digits, keeping the leading zero bytes of the 16-byte digest.
      return String.format(Locale.US, "%032X", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      // Callers must handle null when MD5 is unavailable.
      return null;
    }
  }
}
