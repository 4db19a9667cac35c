package app.trimmer;

/** Marks the listener an image list tells of new layout or scroll data; its holder wraps the trimmer view. */
public interface TrimmerListener
{
}
