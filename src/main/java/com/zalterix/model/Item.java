/*
 * Item is the Feed post with an itemId. FeedDeserializer uses the presence of that id to choose
 * this class.
 */
package com.zalterix.model;

import com.zalterix.util.Constants;

public class Item extends Feed {
    public String itemId;

    @Override
    public String id() {
        return itemId;
    }

    @Override
    public int objectType() {
        return Constants.TYPE_ITEM;
    }
}
