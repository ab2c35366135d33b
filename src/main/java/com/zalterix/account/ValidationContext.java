/*
 * Holds a validation type code and string key–value data.
 */
package com.zalterix.account;

import java.util.Map;

public class ValidationContext {

    public int type;
    public Map<String, String> data;
}
