/*
 * Lists the app targets of the share dialog: a fixed, ordered set of elements, filtered to those
 * whose package is installed. A new set of elements is built on every call, so nothing is cached
 * between dialogs.
 */
package com.zalterix.share.elements;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class ElementUtils {
    private final NVContext context;

    public ElementUtils(NVContext context) {
        this.context = context;
    }

    /**
     * The share targets installed on the device, in the dialog's order; textOnly leaves out those
     * that take only an image.
     */
    public List<BaseElement> getShareTargetElements(boolean textOnly) {
        // The array order is the order the grid shows; adding a target here is enough to offer it
        // once its app is installed.
        BaseElement[] all = {
                new BaseElement(context, "com.facebook.katana", R.string.share_facebook, R.drawable.ic_share_facebook, "Facebook"),
                new BaseElement(context, "com.facebook.orca", R.string.share_messenger, R.drawable.ic_share_messenger, "Messenger"),
                new InstagramElement(context),
                new BaseElement(context, "com.twitter.android", R.string.share_twitter, R.drawable.ic_share_twitter, "Twitter"),
                new BaseElement(context, "com.whatsapp", R.string.share_whatapps, R.drawable.ic_share_whatsapp, "WhatsApp"),
                new BaseElement(context, "com.tumblr", R.string.share_tumblr, R.drawable.ic_share_tumblr, "Tumblr"),
        };
        PackageUtils packageUtils = new PackageUtils(context.getContext());
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement e : all) {
            // With textOnly true, an image-only target such as InstagramElement is dropped even
            // when it is installed.
            if (packageUtils.isInstalled(e.packageName) && !(textOnly && e.needsImage())) {
                list.add(e);
            }
        }
        return list;
    }
}
