package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: show replaces any dialog still showing, dismiss hides it.
 */
public class ProgressDialogHelper {
    /**
     * Static, so there is one dialog for the whole app. It holds its context until dismissed.
     */
    private static ProgressDialog dialog;

    public static void show(Context context, String message, boolean cancelable) {
        // Dismissing first stops an older dialog from staying on screen with nothing left to close
        // it.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
