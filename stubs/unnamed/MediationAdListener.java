// Stand-in for the ad SDK's mediation ad listener.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface MediationAdListener {
    void onAdFailedToLoadWithError(Bundle report) throws RemoteException;

    void onAdFailedToLoadWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}
