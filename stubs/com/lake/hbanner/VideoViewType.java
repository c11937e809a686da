/*
 * Stand-in for the lake hbanner library's VideoViewType, written from this app's calls; not the
 * library's code. How a video page places its video.
 */
package com.lake.hbanner;

public enum VideoViewType {
    /** The video is stretched over the whole page. */
    FULL,
    /** The video keeps its aspect ratio, centred in the page. */
    CENTER
}
