// Stand-in for the SecureBox library (com.ptsiogas4.securebox, published on JitPack only): encrypts,
// decrypts and deletes strings stored by tag in the application's private preferences. Values are
// AES-GCM encrypted under a random key generated on this device at first use.
package com.ptsiogas4.securebox;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureBoxHelper {
    private static final String PREFERENCES = "com.ptsiogas4.securebox";
    private static final String KEY_ENTRY = "securebox.key";
    private static final int IV_LENGTH = 12;

    public static final SecureBoxHelper instance = new SecureBoxHelper();

    public static SecureBoxHelper getInstance() {
        return instance;
    }

    private SecureBoxHelper() {
    }

    // The library is never handed a context: it uses the running application's.
    private static SharedPreferences preferences() throws Exception {
        Context application = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (application == null) throw new IllegalStateException("no application");
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static synchronized SecretKey key(SharedPreferences preferences) throws Exception {
        String stored = preferences.getString(KEY_ENTRY, null);
        if (stored != null) return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        preferences.edit().putString(KEY_ENTRY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }

    public void encryptString(String tag, String value) {
        try {
            SharedPreferences preferences = preferences();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(preferences), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            preferences.edit().putString(tag, Base64.encodeToString(stored, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or null when none is stored or it cannot be decrypted. */
    public String decryptString(String tag) {
        try {
            SharedPreferences preferences = preferences();
            String stored = preferences.getString(tag, null);
            if (stored == null) return null;
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(preferences), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public void deleteString(String tag) {
        try {
            preferences().edit().remove(tag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
