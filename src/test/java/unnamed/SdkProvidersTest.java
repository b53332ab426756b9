/*
 * Checks, with plain JUnit, the behaviour the rest of the program expects from ScopedProvider,
 * ConfigurableSupplier and ColorTinter. The provider tests pin three rules: a wrapped delegate
 * runs once, wrapping an already scoped provider gives it back unchanged, and a re-entrant call
 * that yields a different object throws IllegalStateException. The supplier test changes the
 * shared FlagRegistry singleton, so it resets the flag in a finally block; otherwise later tests
 * would run with the flag set. The tinter tests fix densityScale at worked values and show that
 * tinting keeps alpha and leaves a non-target colour unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import org.junit.Test;

/** Plain JUnit tests of the SDK providers and colour tinting. */
public class SdkProvidersTest {

    @Test
    public void scopedProviderCallsItsDelegateOnce() {
        // A one-element array lets the lambda count its calls, since a captured local must be
        // effectively final.
        int[] calls = {0};
        InstanceProvider scoped = ScopedProvider.wrap(() -> {
            calls[0]++;
            return new Object();
        });
        assertSame(scoped.get(), scoped.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void scopedProviderIsNeverWrappedTwice() {
        InstanceProvider scoped = ScopedProvider.wrap(Object::new);
        assertSame(scoped, ScopedProvider.wrap(scoped));
        assertSame(scoped, ScopedProvider.of(scoped));
    }

    @Test(expected = IllegalStateException.class)
    public void scopedProviderRejectsARecursiveCallWithAnotherValue() {
        // The array holder lets the delegate call its own wrapper, which does not exist yet when
        // the lambda is written.
        InstanceProvider[] scoped = new InstanceProvider[1];
        boolean[] inner = {false};
        scoped[0] = ScopedProvider.wrap(() -> {
            if (!inner[0]) {
                inner[0] = true;
                // The first call re-enters get once, so the inner and outer calls each return a
                // new Object, and that mismatch is expected to throw.
                scoped[0].get();
            }
            return new Object();
        });
        scoped[0].get();
    }

    @Test
    public void configurableSupplierTakesTheSourceTheFlagPicks() {
        StorageLoader storage = new StorageLoader() { };
        PoolManager pool = new PoolManager() { };
        // With the flag off, the first source is used; the middle source is null and is not
        // reached in either case tested here.
        ConfigurableSupplier supplier = new ConfigurableSupplier(() -> storage, null, () -> pool);
        FlagRegistry flags = FlagRegistry.getInstance();
        try {
            assertSame(storage, ((SourceAdapter) supplier.get()).source);
            flags.setValue(FlagDefinitions.PREFER_POOL_MANAGER, true);
            SourceAdapter adapter = (SourceAdapter) supplier.get();
            assertSame(pool, adapter.source);
            assertSame(SharedExecutors.DEFAULT, adapter.executor);
        } finally {
            flags.setValue(FlagDefinitions.PREFER_POOL_MANAGER, false);
        }
    }

    @Test
    public void densityScaleGrowsWithDistanceUpToOne() {
        ColorTinter tinter = new ColorTinter(true, Color.BLACK, Color.RED, Color.WHITE, 2f);
        // ln 2 is about 0.693, so the expected value is (2 + 0.693 * 4.5) / 100 = (2 + 3.119) /
        // 100, about 0.0512.
        assertEquals((2 + Math.log(2) * 4.5) / 100, tinter.densityScale(2f), 1e-4);
        assertEquals(1f, tinter.densityScale(1e10f), 0f);
        assertEquals(0f, tinter.densityScale(0f), 0f);
        assertEquals(0f, new ColorTinter(true, 0, 0, 0, 0f).densityScale(2f), 0f);
    }

    @Test
    public void onlyAnEnabledTinterTintsItsTargetColour() {
        int target = 0xFF336699;
        int translucent = 0x80336699;
        ColorTinter on = new ColorTinter(true, Color.BLACK, Color.RED, target, 2f);
        int tinted = on.tintIfEnabled(translucent, 4f);
        assertEquals(on.applyTint(translucent, 4f), tinted);
        assertNotEquals(translucent, tinted);
        // The 0x80 alpha of the input survives tinting.
        assertEquals(0x80, Color.alpha(tinted));
        // Green is not the target colour, so it comes back untouched.
        assertEquals(Color.GREEN, on.tintIfEnabled(Color.GREEN, 4f));
        ColorTinter off = new ColorTinter(false, Color.BLACK, Color.RED, target, 2f);
        assertEquals(translucent, off.tintIfEnabled(translucent, 4f));
    }
}
