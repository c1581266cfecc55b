/*
 * Keeps play positions in memory, keyed by a non-empty id, behind one lazily created shared
 * instance. Saving and reading use the same map, and an id that was never saved reads back as 0.
 */
package com.solrovia.video;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayPositionStore {

    private static PlayPositionStore instance = null;

    private Map<String, Integer> positions;

    private PlayPositionStore() {
        positions = new HashMap<>();
    }

    public static PlayPositionStore getInstance() {
        if (instance == null) {
            synchronized (PlayPositionStore.class) {
                if (instance == null) {
                    instance = new PlayPositionStore();
                }
            }
        }
        return instance;
    }

    public void savePosition(String id, int position) {
        if (!TextUtils.isEmpty(id)) {
            positions.put(id, position);
        }
    }

    /**
     * Returns 0 both for a null or empty id and for an id with no saved entry, so a stored 0
     * cannot be told apart from a missing one.
     */
    public int getPosition(String id) {
        int position = 0;
        if (!TextUtils.isEmpty(id)) {
            Integer integer = positions.get(id);
            position = integer == null ? 0 : integer;
        }
        return position;
    }
}
