/*
 * Shows users page by page on top of the paged adapter base. It tells the base the item and
 * response types, and builds each row from the user_item_ex layout, filling the avatar from the
 * user's icon and the nickname view from the user. Subclasses supply whatever the base still
 * leaves abstract.
 */
package com.zalterix.user.list;

import android.view.View;
import android.view.ViewGroup;

import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.list.NVPagedAdapter;
import com.zalterix.model.User;
import com.zalterix.model.api.UserListResponse;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.NicknameView;

/**
 * Pages of users, each row with the user's avatar and nickname (with its role badge).
 */
public abstract class UserListExAdapter extends NVPagedAdapter<User, UserListResponse> {
    /** Where the list is shown, for statistics. */
    public String source;

    public UserListExAdapter(NVContext context) {
        super(context);
    }

    /**
     * Subclasses may override this to use another row layout that has the same avatar and nickname
     * ids.
     */
    protected int layoutId() {
        return R.layout.user_item_ex;
    }

    @Override
    protected Class<User> dataType() {
        return User.class;
    }

    @Override
    protected Class<? extends UserListResponse> responseType() {
        return UserListResponse.class;
    }

    @Override
    protected View getItemView(Object obj, View convertView, ViewGroup parent) {
        User user = (User) obj;
        View view = createView(layoutId(), parent, convertView);
        ((NVImageView) view.findViewById(R.id.avatar)).setImageUrl(user.icon());
        ((NicknameView) view.findViewById(R.id.nickname)).setUser(user);
        return view;
    }
}
