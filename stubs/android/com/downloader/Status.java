// Stand-in for PRDownloader's download states (com.downloader.Status).
package com.downloader;

public enum Status {
    QUEUED, RUNNING, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
