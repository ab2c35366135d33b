/*
 * Shows pages of communities in a list and enters one when it is tapped. NVPagedAdapter loads the
 * pages, and dataType and responseType tell it to read SearchCommunityListResponse pages of
 * Community objects. getItemView fills each row with the community's icon, name and tagline,
 * coloured for the current theme. onItemClick records source in EnterCommunityHelper.SOURCE and
 * then launches the tapped community.
 */
package com.zalterix.master.explorer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityLaunchHelper;
import com.zalterix.community.search.SearchCommunityListResponse;
import com.zalterix.list.NVPagedAdapter;
import com.zalterix.model.Community;
import com.zalterix.services.EnterCommunityHelper;
import com.zalterix.widget.NVImageView;

import java.util.Locale;

/** Pages of communities, each row its icon, name and tagline; a tap enters the community. */
public abstract class CommunityListAdapter extends NVPagedAdapter<Community, SearchCommunityListResponse> {
    /** Where entering a community from this list is reported as coming from. */
    protected String source;

    public CommunityListAdapter(NVContext context) {
        super(context);
    }

    @Override
    protected Class<Community> dataType() {
        return Community.class;
    }

    @Override
    protected Class<SearchCommunityListResponse> responseType() {
        return SearchCommunityListResponse.class;
    }

    /**
     * Returns only the language code of the device's default locale, for example "en" for an
     * English locale.
     */
    public String getSearchLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    protected View getItemView(Object obj, View convertView, ViewGroup parent) {
        Community c = (Community) obj;
        // createView may hand back a recycled convertView, so every field below, both text colours
        // included, is set each time; otherwise a reused row could keep another community's
        // values.
        View cell = createView(R.layout.incubator_searched_community_item, parent, convertView);
        ((NVImageView) cell.findViewById(R.id.icon)).setImageUrl(c.icon);
        TextView name = (TextView) cell.findViewById(R.id.name);
        TextView tagline = (TextView) cell.findViewById(R.id.text);
        name.setText(c.name);
        tagline.setText(c.tagline);
        name.setTextColor(isDarkTheme() ? Color.WHITE : Color.BLACK);
        // On dark themes the tagline is white with alpha 0xCC, so it shows dimmer than the pure
        // white name.
        tagline.setTextColor(isDarkTheme() ? 0xCCFFFFFF : Color.GRAY);
        return cell;
    }

    @Override
    public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
        if (item instanceof Community) {
            Community c = (Community) item;
            // The source is stored before the launch starts, so the entry that follows is tied to
            // this list's source.
            EnterCommunityHelper.SOURCE.set(source);
            new CommunityLaunchHelper(this).launch(c.ndcId, c, null, null, null, null, null, false);
            return true;
        }
        // Items that are not a Community fall through to the base adapter's handling.
        return super.onItemClick(adapter, position, item, cell, subview);
    }
}
