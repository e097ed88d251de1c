/*
 * One gallery entry: file path, display title, and duration text that MediaListAdapter reads as
 * milliseconds.
 */
package app.gallery;

public class MediaItem {

public String duration;
public String path;
public String title;

}
