// Stand-in for the outside library com.tbruyelle.rxpermissions2 (not served by any registry reached here):
// the answer for one requested permission. Only the members this app calls.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;
    /** True when denied and Android would show a rationale (denied without "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
