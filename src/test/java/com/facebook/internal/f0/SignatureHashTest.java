/*
 * Sets certificates on the package manager shadow and checks SignatureHash.getSignatureHashes
 * against them. Each certificate gives a Base64 SHA-1 digest ending in a newline, and the digests
 * are joined by ":". No certificates, or a package the package manager does not know, gives "".
 */
package com.facebook.internal.f0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.Signature;

import app.AppTestBase;
import app.translate.translator.App;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

public class SignatureHashTest extends AppTestBase {
    private static String sha1(byte[] cert) throws Exception {
        // Builds the expected form for one certificate: the 20-byte digest becomes 28 Base64
        // characters followed by "\n".
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert)) + "\n";
    }

    @Test
    public void oneSha1PerSigningCertificate() throws Exception {
        byte[] first = {1, 2, 3};
        byte[] second = {4, 5};
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).signatures =
                new Signature[]{new Signature(first), new Signature(second)};
        assertEquals(sha1(first) + ":" + sha1(second), SignatureHash.getSignatureHashes(App.instance));
    }

    @Test
    public void noSignatureOrUnknownPackageGivesEmpty() {
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).signatures = new Signature[0];
        assertEquals("", SignatureHash.getSignatureHashes(App.instance));
        // The wrapper reports a package name that is not installed; the call still returns ""
        // rather than throwing.
        assertEquals("", SignatureHash.getSignatureHashes(new ContextWrapper(App.instance) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        }));
    }
}
