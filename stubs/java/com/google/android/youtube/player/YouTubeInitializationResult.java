/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves and which needs the YouTube app: thumbnails show a placeholder and playing a
 * video opens its web address.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
