package com.google.android.gms.common.api.internal;

/**
 * Connection callbacks handed to ClientBuilder.buildClient.
 */
public interface mGKnVvnUJVIqsfLjlnViQ_2 {
}
