/*
 * Defines a message with two boolean fields and one int field. Whether each field has been set is
 * tracked as bits 1, 2 and 4 of zzd. One shared default instance is created and registered with lb
 * when the class loads.
 */
package com.google.android.gms.internal.ads;

import unnamed.GeneratedMessageMarker;

public final class l1 extends lb implements GeneratedMessageMarker {

    static final l1 zzb;
    int zzd;
    boolean zze;
    boolean zzf;
    int zzg;

    static {
        l1 message = new l1();
        zzb = message;
        lb.C(l1.class, message);
    }

    private l1() {
    }

    public static k1 L() {
        return (k1) zzb.H();
    }

    /**
     * Each setter ORs its own bit into zzd before storing the value. Example: setting zze and then
     * zzg leaves zzd at 1 | 4 = 5.
     */
    static void access$200(l1 message, boolean value) {
        message.zzd |= 1;
        message.zze = value;
    }

    static void access$300(l1 message, boolean value) {
        message.zzd |= 2;
        message.zzf = value;
    }

    static void access$400(l1 message, int value) {
        message.zzd |= 4;
        message.zzg = value;
    }

    // Dispatches the generated message operations by index.
    @Override
    protected final Object I(int operation, Object arg, Object arg2) {
        // Operations are shifted down by one. Operation 1 gives byte 1, 3 gives lb.z over zzb, 4 a
        // new l1, 5 a new k1, 6 returns zzb, and any other number, 2 included, returns null.
        int index = operation - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return index != 5 ? null : zzb;
                }
                return new k1(null);
            }
            return new l1();
        }
        Object[] objects = {"", "", "", ""};
        return lb.z(zzb, "", objects);
    }
}
