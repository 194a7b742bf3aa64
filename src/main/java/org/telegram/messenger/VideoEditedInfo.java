package org.telegram.messenger;

/**
 * How a video is to be cut and converted before it is sent: its source, the range kept and its
 * size and bitrate.
 */
public class VideoEditedInfo {
    public String originalPath;
    public long startTime;
    public long endTime;
    public int resultWidth;
    public int resultHeight;
    public int bitrate;
    public boolean roundVideo;
    public boolean muted;
}
