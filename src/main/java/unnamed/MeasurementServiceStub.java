/*
 * Decodes incoming binder transactions for the measurement service interface and hands each to an
 * abstract method that a subclass implements. handleTransaction switches on the transaction code,
 * reads that code's arguments from the request parcel in a fixed order, calls finishReading and
 * then invokes the matching method. Calls without a return value break out to a shared tail that
 * writes only the no-exception header. Calls with a return value write the header and their
 * payload themselves and return true at once. Unknown codes return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public abstract class MeasurementServiceStub extends BinderStub implements MeasurementServiceApi {
  public MeasurementServiceStub() {
    super("com.google.android.gms.measurement.internal.IMeasurementService");
  }

  @Override
  protected final boolean handleTransaction(int what, Parcel argument, Parcel argument2, int argument3) {
    // Shared holder for the list results of codes 7 and 14 to 17.
    List list;
    switch(what) {
      case 1: {
        // Arguments must be read in exactly the order the caller wrote them: here a v, then an aa.
        com.google.android.gms.measurement.internal.v event = (com.google.android.gms.measurement.internal.v) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.v.CREATOR);
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        // In every case finishReading runs after the last argument is read and before the service
        // method is called.
        ParcelHelper.finishReading(argument);
        // No reply payload; control breaks to the shared writeNoException at the end.
        this.sendEvent(event, app);
        break;
      }
      case 2: {
        com.google.android.gms.measurement.internal.r9 property = (com.google.android.gms.measurement.internal.r9) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.r9.CREATOR);
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.sendProperty(property, app);
        break;
      }
      case 4: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.registerApp(app);
        break;
      }
      case 5: {
        com.google.android.gms.measurement.internal.v event = (com.google.android.gms.measurement.internal.v) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.v.CREATOR);
        // Two strings follow the parcelable; readString gives null wherever the caller wrote a
        // null string.
        String first = argument.readString();
        String second = argument.readString();
        ParcelHelper.finishReading(argument);
        this.sendEventForPackage(event, first, second);
        break;
      }
      case 6: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.resetApp(app);
        break;
      }
      case 7: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        // The boolean comes after the aa here, whereas code 14 reads its boolean before the aa, so
        // the read order is specific to each code.
        boolean flag = ParcelHelper.readBoolean(argument);
        ParcelHelper.finishReading(argument);
        list = this.listProperties(app, flag);
        // Calls that return data write the no-exception header before the payload and return
        // immediately, which skips the shared tail so the header is not written twice.
        argument2.writeNoException();
        argument2.writeTypedList(list);
        return true;
      }
      case 9: {
        com.google.android.gms.measurement.internal.v event = (com.google.android.gms.measurement.internal.v) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.v.CREATOR);
        String first = argument.readString();
        ParcelHelper.finishReading(argument);
        // writeByteArray also records the length, and a null result is encoded as a null array.
        byte[] bytes = this.serializeEvent(event, first);
        argument2.writeNoException();
        argument2.writeByteArray(bytes);
        return true;
      }
      case 10: {
        // Code 10 reads only plain values: one long, then three strings.
        long readLong = argument.readLong();
        String first = argument.readString();
        String second = argument.readString();
        String third = argument.readString();
        ParcelHelper.finishReading(argument);
        this.recordEntry(readLong, first, second, third);
        break;
      }
      case 11: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        String identifier = this.fetchIdentifier(app);
        argument2.writeNoException();
        // A null identifier is written as a null string.
        argument2.writeString(identifier);
        return true;
      }
      case 12: {
        // Codes 12 and 13 both read a d; only 12 also reads an aa after it.
        com.google.android.gms.measurement.internal.d entry = (com.google.android.gms.measurement.internal.d) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.d.CREATOR);
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.storeEntry(entry, app);
        break;
      }
      case 13: {
        com.google.android.gms.measurement.internal.d entry = (com.google.android.gms.measurement.internal.d) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.d.CREATOR);
        ParcelHelper.finishReading(argument);
        this.storeEntryWithoutApp(entry);
        break;
      }
      case 14: {
        String first = argument.readString();
        String second = argument.readString();
        // Read order is two strings, a boolean, then the aa.
        boolean flag = ParcelHelper.readBoolean(argument);
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        list = this.queryProperties(first, second, flag, app);
        argument2.writeNoException();
        argument2.writeTypedList(list);
        return true;
      }
      case 15: {
        String first = argument.readString();
        String second = argument.readString();
        String third = argument.readString();
        boolean flag = ParcelHelper.readBoolean(argument);
        ParcelHelper.finishReading(argument);
        // Unlike code 14, code 15 takes three strings and a boolean, with no aa.
        list = this.queryPropertiesForPackage(first, second, third, flag);
        argument2.writeNoException();
        argument2.writeTypedList(list);
        return true;
      }
      case 16: {
        String first = argument.readString();
        String second = argument.readString();
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        list = this.queryEntries(first, second, app);
        argument2.writeNoException();
        argument2.writeTypedList(list);
        return true;
      }
      case 17: {
        String first = argument.readString();
        String second = argument.readString();
        String third = argument.readString();
        ParcelHelper.finishReading(argument);
        list = this.queryEntriesForPackage(first, second, third);
        argument2.writeNoException();
        argument2.writeTypedList(list);
        return true;
      }
      case 18: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.syncApp(app);
        break;
      }
      case 19: {
        // The Bundle is read first with the platform Bundle.CREATOR, then the aa.
        Bundle bundle = (Bundle) ParcelHelper.readTyped(argument, Bundle.CREATOR);
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.applyBundle(bundle, app);
        break;
      }
      case 20: {
        com.google.android.gms.measurement.internal.aa app = (com.google.android.gms.measurement.internal.aa) ParcelHelper.readTyped(argument,
                com.google.android.gms.measurement.internal.aa.CREATOR);
        ParcelHelper.finishReading(argument);
        this.releaseApp(app);
        break;
      }
      default: {
        // Codes without a case, including the gaps at 3 and 8, write no reply and report the
        // transaction as not handled.
        return false;
      }
    }
    // Shared tail for every call without a return value: it marks the reply as successful with no
    // payload and reports the code as handled.
    argument2.writeNoException();
    return true;
  }
}
