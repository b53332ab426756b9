// Stand-in for the measurement SDK's IMeasurementService calls.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.aa;
import com.google.android.gms.measurement.internal.d;
import com.google.android.gms.measurement.internal.r9;
import com.google.android.gms.measurement.internal.v;

import java.util.List;

public interface MeasurementServiceApi {
    void sendEvent(v event, aa app);

    void sendProperty(r9 property, aa app);

    void registerApp(aa app);

    void sendEventForPackage(v event, String first, String second);

    void resetApp(aa app);

    List<r9> listProperties(aa app, boolean flag);

    byte[] serializeEvent(v event, String first);

    void recordEntry(long value, String first, String second, String third);

    String fetchIdentifier(aa app);

    void storeEntry(d entry, aa app);

    void storeEntryWithoutApp(d entry);

    List<r9> queryProperties(String first, String second, boolean flag, aa app);

    List<r9> queryPropertiesForPackage(String first, String second, String third, boolean flag);

    List<d> queryEntries(String first, String second, aa app);

    List<d> queryEntriesForPackage(String first, String second, String third);

    void syncApp(aa app);

    void applyBundle(Bundle bundle, aa app);

    void releaseApp(aa app);
}
