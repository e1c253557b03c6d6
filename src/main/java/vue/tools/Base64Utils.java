/*
 * Encodes a Bitmap as JPEG at quality 100 and returns Base64 text on one line, since NO_WRAP adds
 * no line breaks; transparency is lost.
 */
package vue.tools;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Utils {
    //图片转 JPEG 的 Base64
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
