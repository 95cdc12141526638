package com.google.android.gms.common.api.internal;

/**
 * Connection-failure listener handed to ClientBuilder.buildClient.
 */
public interface xDnVOlYhxrqOCwI_2 {
}
