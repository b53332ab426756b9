/*
 * Relays a mediation ad load failure: it logs the adapter's class name with the error's code,
 * message and domain, then notifies the listener through three failure callbacks in turn.
 */
package unnamed;

import android.os.RemoteException;

final class MediationLoadFailureHandler implements LoadFailureCallback {

    final MediationAdapterHost owner;
    final MediationAdListener listener;

    MediationLoadFailureHandler(MediationAdapterHost interstitial, MediationAdListener innerListener) {
        this.owner = interstitial;
        this.listener = innerListener;
    }

    @Override
    public final void onFailure(LoadError loadAdError) {
        // All three callbacks share one try block, so a RemoteException from an earlier call skips
        // the later ones; the exception is only logged and not rethrown.
        try {
            AdLogger.log(MediationAdapterHost.getAdapter(owner).getClass().getCanonicalName() + "failed to loaded mediation ad: ErrorCode = " + loadAdError.getCode() + ". ErrorMessage = " + loadAdError.getMessage() + ". ErrorDomain = " + loadAdError.getDomain());
            listener.onAdFailedToLoadWithError(loadAdError.toReport());
            listener.onAdFailedToLoadWithMessage(loadAdError.getCode(), loadAdError.getMessage());
            listener.onAdFailedToLoad(loadAdError.getCode());
        } catch (RemoteException remoteException) {
            AdLogger.logError("", remoteException);
        }
    }
}
