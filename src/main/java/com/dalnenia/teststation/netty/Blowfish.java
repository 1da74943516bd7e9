/*
 * Encrypts a string with Blowfish under a key taken from NettySendCommandBean.user_key when the
 * object is built.
 */
package com.dalnenia.teststation.netty;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish (ECB, PKCS5 padding) over UTF-8 text for the framed requests of RequestUtil. The key is
 * the setting NettySendCommandBean.user_key.
 */
public class Blowfish {
    private static final String TRANSFORMATION = "Blowfish/ECB/PKCS5Padding";
    private final SecretKeySpec key;

    public Blowfish() {
        // user_key is read only here, so a later change to it needs a new Blowfish instance.
        key = new SecretKeySpec(NettySendCommandBean.user_key.getBytes(StandardCharsets.UTF_8), "Blowfish");
    }

    public byte[] encryptBytes(String text) {
        try {
            // A new Cipher on each call means no Cipher instance is shared between threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 pads to 8-byte blocks: 5 bytes of text give 8 bytes of output, and 8 bytes
            // give 16.
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
