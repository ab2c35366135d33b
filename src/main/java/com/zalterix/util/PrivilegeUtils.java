package com.zalterix.util;

import com.zalterix.model.User;
import com.zalterix.modulization.entry.Privilege;

public class PrivilegeUtils {
    /**
     * Whether the user may use what the privilege guards: anyone when none is set, staff (a user
     * with a role) for TYPE_STAFF, nobody for any other type.
     */
    public static boolean visibleToUser(Privilege privilege, User user) {
        if (privilege == null || privilege.type == Privilege.TYPE_ALL) return true;
        return privilege.type == Privilege.TYPE_STAFF && user != null && user.role != 0;
    }
}
