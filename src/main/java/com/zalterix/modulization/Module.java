package com.zalterix.modulization;

/**
 * Paths into a community's configuration.
 */
public class Module {
    /** Who may add photos to the shared folder. */
    public static final String photoUploadPath = "module.sharedFolder.privilege.photoUpload";
}
