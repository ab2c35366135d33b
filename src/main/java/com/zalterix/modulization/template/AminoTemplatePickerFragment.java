/*
 * Builds the template list in onCreateView. It reads the ndc_template JSON asset, through
 * AssetsLocalizationManager, into AminoTemplate objects. It puts a top row that cannot be selected
 * above a list with no dividers. Each template is drawn with its gradient background, a shadow
 * overlay, its icon, title and subtitle.
 */
package com.zalterix.modulization.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.list.NVArrayAdapter;
import com.zalterix.util.JacksonUtils;
import com.zalterix.webview.AssetsLocalizationManager;
import com.zalterix.widget.GradientView;
import com.zalterix.widget.NVListView;

import java.io.IOException;
import java.util.List;

/**
 * The master's Create tab: the community templates of the ndc_template asset, under a top row.
 */
public class AminoTemplatePickerFragment extends NVFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<AminoTemplate> templates;
        try {
            templates = JacksonUtils.DEFAULT_MAPPER.readValue(
                    new AssetsLocalizationManager(this, "ndc_template").getLocalAssetFileInputStream(".json"),
                    JacksonUtils.DEFAULT_MAPPER.getTypeFactory().constructCollectionType(List.class, AminoTemplate.class));
        } catch (IOException e) {
            // A missing or malformed asset is treated as fatal. The IOException is rethrown
            // unchecked, so the screen fails instead of showing an empty list.
            throw new IllegalStateException(e);
        }
        NVListView list = new NVListView(getContext());
        list.setDivider(null);
        // The header is added with isSelectable set to false, so taps on it are not treated as
        // item clicks. The adapter's positions still start at the first template.
        list.addHeaderView(inflater.inflate(R.layout.amino_template_picker_list_top, list, false), null, false);
        // The radius is read once and shared by every row's shadow. It uses the same dimension as
        // the corner radius of getBackgroundDrawable.
        final int radius = getResources().getDimensionPixelSize(R.dimen.template_picker_radius);
        list.setAdapter(new NVArrayAdapter<AminoTemplate>(this, AminoTemplate.class, templates) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AminoTemplate t = getItem(position);
                // createView may return a recycled row, so the background, shadow, icon and texts
                // are all set again for each position.
                View item = createView(R.layout.amino_template_picker_item, parent, convertView);
                item.findViewById(R.id.container).setBackgroundDrawable(t.getBackgroundDrawable(getContext()));
                GradientView shadow = (GradientView) item.findViewById(R.id.gradient);
                shadow.setRadius(radius);
                shadow.setColor(0xffffff, 0x33ffffff);
                ((ImageView) item.findViewById(R.id.icon)).setImageDrawable(t.getIconDrawable(getContext()));
                ((TextView) item.findViewById(R.id.title)).setText(t.title);
                ((TextView) item.findViewById(R.id.subTitle)).setText(t.subtitle);
                return item;
            }
        });
        return list;
    }
}
