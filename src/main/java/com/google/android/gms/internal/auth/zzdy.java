/*
 * Fixed-length view over the byte array held in the inherited zza field, with zzc as its length.
 * zza reads with a bounds check, zzb reads without one, zzd returns the length and zzc() always
 * returns 0.
 */
package com.google.android.gms.internal.auth;

final class zzdy extends zzeb {
    private final int zzc;

    public zzdy(byte[] bytes, int i, int length) {
        super(bytes);
        zzee.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int i) {
        int length = this.zzc;
        // The OR is negative exactly when i < 0 or i >= length: with length 4 and i 4, 4 - 5 gives
        // -1.
        if (((length - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + length);
        }
        return this.zza[i];
    }

    @Override
    public final byte zzb(int i) {
        return this.zza[i];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
