// Stand-in for the radish frame library's OnPermission.
package com.radish.framelibrary.utils.permissions;

import java.util.List;

/**
 * Outcome of Permissions.request: hasPermission when any was granted (all = every one),
 * noPermission when any was denied (never = denied for good, ask in the settings page).
 */
public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
