package com.zalterix.model.api;

import java.util.List;

/**
 * A response holding one page of a list, whatever its field is called.
 */
public abstract class ListResponse<T> extends ApiResponse {
    public abstract List<T> list();
}
