/*
 * Dialog click handler that reports a fixed denial message to its ConsentDialogHost, whichever
 * button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

final class DenyClickListener implements DialogInterface.OnClickListener {

    final ConsentDialogHost owner;

    DenyClickListener(ConsentDialogHost grantPermissionsActivity) {
        this.owner = grantPermissionsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.reportError("Operation denied by user.");
    }
}
