package atg.content;

/**
 * <p> This thread local variable stores the origin of an evaluation
 * for url-settable items. When set, the original repository URL is
 * used rather than the asset-based URL.</p>
 **/
public class MediaContentUrlContext
{
  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION =
    "$Id: //product/ContentMgmt/version/11.2/src/classes/atg/content/MediaContentUrlContext.java#2 $$Change: 1180345 $";

  /** A constant value used as the marker value. */
  private static Object sContextObject = new Object();
  
  /** Save the value of the flag for the thread. */ 
  private static ThreadLocal<Object> sOriginalUrlContext = new ThreadLocal<Object>( );

  /**
   * Sets the marker object for the calling thread. The
   * function to "pop" context removes it again.
   **/
  public static void pushOriginalUrlContext()
  {
    // Set only when absent, so pushes do not nest. A single pop after any number of pushes clears
    // the marker.
    Object context = sOriginalUrlContext.get( );
    if ( context ==  null)
    {
      // Only whether a value is present matters, never which object it is.
      sOriginalUrlContext.set(sContextObject);
    }
    
  }

  /**
   * Clears the original URL context for the calling thread.
   **/
  public static void popOriginalUrlContext()
  {
    Object context = sOriginalUrlContext.get( );
    if ( context != null)
    {
      // Removes the thread's entry instead of leaving a null value behind.
      sOriginalUrlContext.remove( );
    }
  }

  /**
   * Returns if things should be treated as dealing with "original"
   * values for URL properties.
   *
   * @return  true if we are in an original URL context 
   **/
  public static boolean isOriginalUrlContext() {
    return sOriginalUrlContext.get() != null;
  }
}
