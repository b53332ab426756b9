/*
 * Exercises l1 through its builder from l1.L() and its dispatch method I, called with codes 1 to
 * 7. Each assertion pins a field value or a return value.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The generated message l1: its builder and its dispatch table. */
public class L1Test {

    @Test
    public void builderSetsFieldsAndTheirPresenceBits() {
        // Setting zze and zzg gives zzd = 1 | 4 = 5, while zzf keeps false. The build must be a
        // new object, and l1.zzb's zzd stays 0.
        l1 message = l1.L().setZze(true).setZzg(7).build();
        assertNotSame(l1.zzb, message);
        assertEquals(1 | 4, message.zzd);
        assertTrue(message.zze);
        assertFalse(message.zzf);
        assertEquals(7, message.zzg);
        assertEquals(0, l1.zzb.zzd);
    }

    @Test
    public void dispatchServesTheDefaultInstanceAndNewObjects() {
        // Expected returns by code: 1 gives byte 1; 3 a MessageInfo for this instance; 4 a new l1;
        // 5 a k1; 6 the instance itself. Codes 2 and 7 give null.
        l1 defaults = l1.zzb;
        // The instance must be the same object registered in lb.DEFAULTS under l1.class.
        assertSame(defaults, lb.DEFAULTS.get(l1.class));
        assertEquals((byte) 1, defaults.I(1, null, null));
        assertSame(defaults, ((lb.MessageInfo) defaults.I(3, null, null)).defaultInstance);
        Object created = defaults.I(4, null, null);
        assertTrue(created instanceof l1);
        assertNotSame(defaults, created);
        assertTrue(defaults.I(5, null, null) instanceof k1);
        assertSame(defaults, defaults.I(6, null, null));
        assertNull(defaults.I(2, null, null));
        assertNull(defaults.I(7, null, null));
    }
}
