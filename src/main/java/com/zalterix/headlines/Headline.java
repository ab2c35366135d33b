package com.zalterix.headlines;

import com.zalterix.model.Blog;

/**
 * A post as the headlines feed gives it.
 */
public class Headline extends Blog {
}
