/*
 * Models a page of users, read from the userProfileList field and handed out through list().
 */
package com.zalterix.model.api;

import com.zalterix.model.User;

import java.util.List;

public class UserListResponse extends ListResponse<User> {
    public List<User> userProfileList;

    @Override
    public List<User> list() {
        return userProfileList;
    }
}
