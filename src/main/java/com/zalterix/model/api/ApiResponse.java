package com.zalterix.model.api;

/**
 * What every API answer carries: statusCode 0 on success, else the API's error code with its
 * message.
 */
public class ApiResponse {
    public int statusCode;
    public String message;
    public String timestamp;
}
