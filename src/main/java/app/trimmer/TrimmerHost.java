package app.trimmer;

/** Marks the listener a progress bar tells of a moved bar; its holder wraps the trimmer view. */
public interface TrimmerHost
{
}
