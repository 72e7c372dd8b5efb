/*
 * Builds a string describing the app's own signing certificates. Each signature is SHA-1 hashed
 * and Base64-encoded, and the entries are joined by ":". An unknown package name or an unavailable
 * SHA1 algorithm yields "". No signatures also yields "", since nothing is appended and the trim
 * is skipped.
 */
package com.facebook.internal.f0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHash {

    public static final String getSignatureHashes(Context ctx) {
        Signature[] signatures;
        try {
            // The package info is looked up for ctx's own package with GET_SIGNATURES so that the
            // signatures array is filled.
            signatures = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder sb = new StringBuilder();
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            int length = signatures.length;
            int i = 0;
            while (i < length) {
                Signature signature = signatures[i];
                ++i;
                sha.update(signature.toByteArray());
                // digest() also resets the digest, so each entry hashes only its own signature;
                // Base64.DEFAULT keeps the trailing newline in each Base64 entry.
                sb.append(Base64.encodeToString(sha.digest(), Base64.DEFAULT));
                sb.append(":");
            }
            // Every entry is followed by ":", so the last character is dropped. E.g. two entries A
            // and B give "A:B:", which becomes "A:B".
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException unused) {
            return "";
        } catch (NoSuchAlgorithmException unused2) {
            return "";
        }
    }
}
