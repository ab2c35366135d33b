package com.zalterix.list;

/**
 * Tells NVListFragment which rows stay pinned at the list's top once scrolled past.
 */
public interface HoverAdapter {
    boolean isHover(int position);
}
