package com.google.android.gms.dynamite.descriptors.com.google.android.gms.mlkit_subject_segmentation;

/**
 * Stand-in for the subject segmentation module that Google Play services installs on a device: this
 * descriptor lets DynamiteModule find the module inside the app (SubjectSegmenterCreator beside it).
 */
public final class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.mlkit_subject_segmentation";
    public static final int MODULE_VERSION = 1;
}
