/*
 * Growable list of booleans stored unboxed in an array. zzb holds the elements and zzc counts how
 * many of its leading slots are in use, so slots past zzc are spare capacity. Mutators call the
 * inherited zza() before changing anything, and reads and writes box through Boolean. Growth is by
 * half the size plus one, and zzd returns a copy with a capacity the caller chooses.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class zzdu extends zzdq implements RandomAccess, zzgd {
    /**
     * Shared instance with zero capacity, built once in the static block, which also calls zzb()
     * on it.
     */
    private static final zzdu zza;
    private boolean[] zzb;
    private int zzc;

    static {
        zzdu emptyList = new zzdu(new boolean[0], 0);
        zza = emptyList;
        emptyList.zzb();
    }

    public zzdu() {
        this(new boolean[10], 0);
    }

    private zzdu(boolean[] elements, int size) {
        this.zzb = elements;
        this.zzc = size;
    }

    private final String zzf(int i) {
        return "Index:" + i + ", Size:" + this.zzc;
    }

    /**
     * Valid indices for get, set and remove run from 0 to zzc - 1, so spare capacity past zzc
     * counts as out of range.
     */
    private final void zzg(int i) {
        if (i < 0 || i >= this.zzc) {
            throw new IndexOutOfBoundsException(zzf(i));
        }
    }

    @Override
    public final void add(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zza();
        // Insertion accepts 0 through zzc inclusive, so i == zzc appends; a null element throws on
        // unboxing above.
        if (i >= 0) {
            int size = this.zzc;
            if (i <= size) {
                boolean[] elements = this.zzb;
                if (size < elements.length) {
                    System.arraycopy(elements, i, elements, i + 1, size - i);
                } else {
                    // When the array is full, size 10 grows to 10*3/2+1 = 16. Indices 0..i-1 are
                    // copied in place and i..9 shift one slot right, leaving slot i open for the
                    // new value.
                    int newCapacity = size * 3 / 2 + 1;
                    boolean[] grown = new boolean[newCapacity];
                    System.arraycopy(elements, 0, grown, 0, i);
                    System.arraycopy(this.zzb, i, grown, i + 1, this.zzc - i);
                    this.zzb = grown;
                }
                this.zzb[i] = booleanValue;
                this.zzc++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(zzf(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        zza();
        zzez.zze(collection);
        // Only another zzdu takes the bulk array copy; any other collection is handed to the
        // superclass.
        if (!(collection instanceof zzdu)) {
            return super.addAll(collection);
        }
        zzdu other = (zzdu) collection;
        int otherSize = other.zzc;
        if (otherSize == 0) {
            return false;
        }
        int size = this.zzc;
        // Rejects a combined size beyond Integer.MAX_VALUE before size + otherSize could overflow
        // to a negative value.
        if (Integer.MAX_VALUE - size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherSize;
        boolean[] elements = this.zzb;
        // Grows to exactly the combined size rather than by the usual factor.
        if (newSize > elements.length) {
            this.zzb = Arrays.copyOf(elements, newSize);
        }
        System.arraycopy(other.zzb, 0, this.zzb, this.zzc, other.zzc);
        this.zzc = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only a zzdu gets the comparison over its first zzc slots, so differing spare
            // capacity never affects equality.
            if (!(obj instanceof zzdu)) {
                return super.equals(obj);
            }
            zzdu other = (zzdu) obj;
            if (this.zzc != other.zzc) {
                return false;
            }
            boolean[] otherElements = other.zzb;
            for (int i = 0; i < this.zzc; i++) {
                if (this.zzb[i] != otherElements[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        zzg(i);
        return Boolean.valueOf(this.zzb[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.zzc; index++) {
            i = (i * 31) + zzez.zza(this.zzb[index]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-Boolean argument, including null, is never found.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int size = this.zzc;
        for (int index = 0; index < size; index++) {
            if (this.zzb[index] == booleanValue) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zza();
        zzg(i);
        boolean[] elements = this.zzb;
        boolean z = elements[i];
        int size = this.zzc;
        // Removing the last element needs no shift; any other removal moves the tail left by one.
        if (i < size - 1) {
            System.arraycopy(elements, i + 1, elements, i, (size - i) - 1);
        }
        this.zzc--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zza();
        // With zzc 5, fromIndex 1 and toIndex 3, the elements at 3 and 4 move to 1 and 2, and the
        // size drops to 3.
        if (toIndex >= fromIndex) {
            boolean[] elements = this.zzb;
            System.arraycopy(elements, toIndex, elements, fromIndex, this.zzc - toIndex);
            this.zzc -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zza();
        zzg(i);
        boolean[] elements = this.zzb;
        boolean z = elements[i];
        // Replaces the value in place and returns the old one; modCount stays unchanged because
        // the size does not change.
        elements[i] = booleanValue;
        return Boolean.valueOf(z);
    }

    @Override
    public final boolean add(Object obj) {
        zze((Boolean) obj);
        return true;
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    @Override
    public final zzey zzd(int i) {
        // The requested capacity must be at least the current size, so no element is cut off; the
        // copy keeps the same size and has its own array.
        if (i >= this.zzc) {
            return new zzdu(Arrays.copyOf(this.zzb, i), this.zzc);
        }
        throw new IllegalArgumentException();
    }

    public final void zze(boolean z) {
        zza();
        int size = this.zzc;
        boolean[] elements = this.zzb;
        // Appends, growing by the same factor as indexed insertion when every slot is used; the +1
        // lets a zero-length array grow, to 0*3/2+1 = 1 slot.
        if (size == elements.length) {
            int newCapacity = size * 3 / 2 + 1;
            boolean[] grown = new boolean[newCapacity];
            System.arraycopy(elements, 0, grown, 0, size);
            this.zzb = grown;
        }
        boolean[] target = this.zzb;
        int index = this.zzc;
        this.zzc = index + 1;
        target[index] = z;
    }
}
