package com.zalrevan.exquisites.messenger;

/**
 * The launches of one watched app: its package name, how often it was opened and when last.
 */
public class StatisticEntry {
    private String key;
    private int count;
    private long timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
