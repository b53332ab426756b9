/*
 * Runs code that needs a real Parcel, Looper and Bundle. It covers a binder stub that maps
 * transaction codes to service methods, a click handler, an engine load listener and a mediation
 * load failure handler. Every fake built here records its arguments through call into the shared
 * calls list. Each test then asserts which callbacks ran, with what arguments and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.aa;
import com.google.android.gms.measurement.internal.d;
import com.google.android.gms.measurement.internal.r9;
import com.google.android.gms.measurement.internal.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SDK internals that need Android at run time: binder dispatch, GMSG handlers, mediation. */
@RunWith(RobolectricTestRunner.class)
public class SdkBinderTest {
    /**
     * Starts empty in each test, because JUnit makes a new instance of the class for every test
     * method.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Records one call as the list of its arguments. It returns null so that lambdas which must
     * return a value can end in it.
     */
    private Object call(Object... args) {
        calls.add(Arrays.asList(args));
        return null;
    }

    /**
     * Each overridden method records a different argument list, so the calls list shows which one
     * a transaction reached.
     */
    private final MeasurementServiceStub service = new MeasurementServiceStub() {
        public void sendEvent(v e, aa a) { call(e, a); }
        public void sendProperty(r9 p, aa a) { call(p, a); }
        public void registerApp(aa a) { call(a); }
        // Records the event's name and not the object, so the expected list can be built from
        // plain strings.
        public void sendEventForPackage(v e, String s, String t) { call(e.name, s, t); }
        public void resetApp(aa a) { call(a); }
        public List<r9> listProperties(aa a, boolean f) { return null; }
        public byte[] serializeEvent(v e, String s) { return null; }
        public void recordEntry(long l, String s, String t, String u) { call(l); }
        public String fetchIdentifier(aa a) { return null; }
        public void storeEntry(d e, aa a) { call(e, a); }
        public void storeEntryWithoutApp(d e) { call(e); }
        public List<r9> queryProperties(String s, String t, boolean f, aa a) {
            // Records the app's name and answers with a single r9 named p1, which the reply must
            // then carry.
            call(s, t, f, a.name);
            return Collections.singletonList(new r9("p1"));
        }
        public List<r9> queryPropertiesForPackage(String s, String t, String u, boolean f) { return null; }
        public List<d> queryEntries(String s, String t, aa a) { return null; }
        public List<d> queryEntriesForPackage(String s, String t, String u) { return null; }
        public void syncApp(aa a) { call(a); }
        public void applyBundle(Bundle b, aa a) { call(b, a); }
        public void releaseApp(aa a) { call(a); }
    };

    /**
     * Each request begins with the service's interface token, ahead of its arguments.
     */
    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        return data;
    }

    @Test
    public void voidTransactionReadsArgumentsInOrderAndRepliesNoException() throws RemoteException {
        Parcel data = request();
        // Writes one typed object and two strings in this order. The expected call shows that code
        // 5 reaches sendEventForPackage.
        data.writeTypedObject(new v("open"), 0);
        data.writeString("first");
        data.writeString("second");
        Parcel reply = Parcel.obtain();
        // transact returns true only for a code the stub handles.
        assertTrue(service.transact(5, data, reply, 0));
        assertEquals(Arrays.asList(Arrays.asList("open", "first", "second")), calls);
        // readException throws if the stub wrote an exception. After the no-exception header, a
        // void reply holds nothing more.
        reply.readException();
        assertEquals(0, reply.dataAvail());
    }

    @Test
    public void listTransactionWritesTheListAfterNoException() throws RemoteException {
        Parcel data = request();
        data.writeString("first");
        data.writeString("second");
        data.writeBoolean(true);
        data.writeTypedObject(new aa("app"), 0);
        Parcel reply = Parcel.obtain();
        // The expected call shows that code 14 reaches queryProperties with the strings, the flag
        // and the app's name.
        assertTrue(service.transact(14, data, reply, 0));
        assertEquals(Arrays.asList(Arrays.asList("first", "second", true, "app")), calls);
        reply.readException();
        // After the header, the returned list follows as a typed list that r9.CREATOR can read.
        assertEquals("p1", reply.createTypedArrayList(r9.CREATOR).get(0).name);
    }

    @Test
    public void unknownCodeIsNotHandled() throws RemoteException {
        Parcel reply = Parcel.obtain();
        // Code 3 is refused: transact returns false, nothing is written to the reply and no method
        // is called.
        assertFalse(service.transact(3, request(), reply, 0));
        assertEquals(0, reply.dataSize());
        assertTrue(calls.isEmpty());
    }

    /**
     * A view that only records each URL it is told to load.
     */
    private final AdWebView view = url -> call("load", url);
    /**
     * The first callback records every click, the second any failure, the third the URL reported
     * after a load.
     */
    private final ClickUrlHandler clicks = new ClickUrlHandler(message -> call("click"),
            (w, error) -> call("failed"), (w, url) -> call("reported", url));

    @Test
    public void clickWithoutUrlIsReportedButLoadsNothing() {
        // The message has no "u" entry.
        clicks.handle(view, new HashMap<>());
        // Runs the work the handler posted to the main looper before the calls are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList("click")), calls);
    }

    @Test
    public void clickUrlIsLoadedThenReported() {
        Map<String, String> message = new HashMap<>();
        message.put("u", "https://example.com");
        // Expected order: the click first, then the load of "u", then the report of the same URL.
        clicks.handle(view, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList("click"), Arrays.asList("load", "https://example.com"),
                Arrays.asList("reported", "https://example.com")), calls);
    }

    /**
     * The loader's status is fixed for the test. The engine fake records each path and handler it
     * is given.
     */
    private JsEngineLoadListener engineListener(int status) {
        EngineLoader loader = new EngineLoader() {
            public int getStatus() { return status; }
            public void complete(JsEngine engine) { call("complete"); }
        };
        JsEngine engine = (path, handler) -> call(path, handler);
        return new JsEngineLoadListener(new JsEngineManager(), loader, engine);
    }

    @Test
    public void settledEngineLoaderIsLeftAlone() {
        // Loaders with status -1 and 1 both get no handlers and are not completed.
        engineListener(-1).handle(null, null);
        engineListener(1).handle(null, null);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void pendingEngineLoaderGetsHandlersThenCompletes() {
        // Status 0 adds the /log and then the /result handler before completing the loader.
        engineListener(0).handle(null, null);
        assertEquals(Arrays.asList(Arrays.asList("/log", GmsgHandlers.LOG),
                Arrays.asList("/result", GmsgHandlers.RESULT), Arrays.asList("complete")), calls);
    }

    /**
     * When remoteFailure is set, the first callback throws RemoteException, so the test can see
     * whether the remaining callbacks still run.
     */
    private void failMediation(boolean remoteFailure) {
        MediationAdListener listener = new MediationAdListener() {
            public void onAdFailedToLoadWithError(Bundle report) throws RemoteException {
                call("report");
                if (remoteFailure) {
                    throw new RemoteException();
                }
            }
            public void onAdFailedToLoadWithMessage(int code, String message) { call(code, message); }
            public void onAdFailedToLoad(int code) { call(code); }
        };
        new MediationLoadFailureHandler(new MediationAdapterHost(new Object()), listener)
                .onFailure(new LoadError(3, "no fill", "ads"));
    }

    @Test
    public void loadFailureReachesTheListenerThreeTimes() {
        failMediation(false);
        // The listener hears the failure three ways, in this order: the error bundle, then code
        // and message, then the code alone.
        assertEquals(Arrays.asList(Arrays.asList("report"), Arrays.asList(3, "no fill"), Arrays.asList(3)), calls);
    }

    @Test
    public void remoteExceptionStopsTheRemainingCalls() {
        failMediation(true);
        // The exception from the first callback stops the two later ones.
        assertEquals(Arrays.asList(Arrays.asList("report")), calls);
    }
}
