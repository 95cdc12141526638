package androidx.emoji2.text;

import androidx.collection.LruCache;

/**
 * The projection transform cache of geo.utm.CrsProvider: keeps the most recently used entries.
 */
public final class UVwtzmBTmiexzLeXfLQKqXyiOFBzy_2 extends LruCache<Object, Object> {
    public UVwtzmBTmiexzLeXfLQKqXyiOFBzy_2(int maxSize) {
        super(maxSize);
    }
}
