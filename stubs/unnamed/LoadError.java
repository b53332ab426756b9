// Stand-in for the ad SDK's load error and its report.
package unnamed;

import android.os.Bundle;

public final class LoadError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public Bundle toReport() {
        Bundle report = new Bundle();
        report.putInt("code", code);
        report.putString("message", message);
        report.putString("domain", domain);
        return report;
    }
}
