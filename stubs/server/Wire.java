/*
 * Stand-in for the project's servers: the wire format of the app's request layer, written from
 * com.solrovia.commonlib.crypto.CryptoUtils and the request classes that read the replies.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bodies of POST_ENCRYPT requests are AES/ECB/PKCS5 cipher bytes under the app key (16 bytes of its
 * UTF-8 text, zero padded); encrypted replies carry those bytes as Base64 text.
 */
public final class Wire {

    /** The app's key placeholder (AppContext.ENCRYPT_KEY), kept as written. */
    public static final String KEY = "YOUR_ENCRYPT_KEY";

    private Wire() {
    }

    public static byte[] cipher(int mode, byte[] data, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher failed", e);
        }
    }

    /** The request body as JSON: decrypted when it is cipher bytes, empty when there is none. */
    public static JSONObject decryptBody(byte[] body) {
        if (body == null || body.length == 0) {
            return new JSONObject();
        }
        String text = new String(cipher(Cipher.DECRYPT_MODE, body, KEY), StandardCharsets.UTF_8);
        return JSON.parseObject(text);
    }

    /** Base64 text of the encrypted JSON, the shape read with Base64.decodeFast + decrypt. */
    public static String encrypted(JSONObject json) {
        byte[] plain = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, plain, KEY));
    }

    /** The {code, message[, data]} body most replies carry. */
    public static JSONObject answer(int code, String message, Object data) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("message", message);
        if (data != null) {
            out.put("data", data);
        }
        return out;
    }

    /**
     * The envelope ResponseParser reads: StatusCode 10000 on success, Description, and the inner
     * JSON encrypted in ResponseObject.
     */
    public static String envelope(int statusCode, String description, JSONObject inner) {
        JSONObject out = new JSONObject(true);
        out.put("StatusCode", statusCode);
        out.put("Description", description);
        out.put("ResponseObject", inner == null ? "" : encrypted(inner));
        return out.toJSONString();
    }
}
