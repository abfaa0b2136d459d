package atg.content;

import atg.core.exception.ContainerException;

/**
 * MediaContentFileException 
 * Exception thrown from the MediaContentFileManager for operations
 * on media content files
 */ 
public class MediaContentFileException
  extends ContainerException
{


  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION =
    "$Id: //product/ContentMgmt/version/11.2/src/classes/atg/content/MediaContentFileException.java#2 $$Change: 1180345 $";


  //-------------------------------------
  // Constructors
  //-------------------------------------


  /**
   * Default constructor. Creates an instance of an exception.
   * The parent constructor is called to initialize attributes.
   **/
  public MediaContentFileException() { super(); }


  //-------------------------------------
  /**
   * Constructor with message parameter.
   * The parent constructor is called to initialize attributes.
   *
   * @param pStr The message that explains the exception
   **/
  public MediaContentFileException( String pStr )
  {
    // Used where there is no underlying exception to carry, such as the refused overwrite in
    // MediaContentFileManager.createVFSFile.
    super( pStr );
  }


  //-------------------------------------
  /**
   * Constructor with parm source. This constructor allows a MediaContentFileException 
   * to be created that contains the original exception source.
   * @param pSourceException This is the source of the MediaContentFileException
   **/
  public MediaContentFileException(Throwable pSourceException)
  {
    // MediaContentFileManager wraps IOException, RepositoryException and VersionException through
    // this constructor, passing the original on to ContainerException.
    super(pSourceException);
  }


  //-------------------------------------
  /**
   * Constructor with parm Message and source
   * @param pStr The string that describes the context of the exception
   * @param pSourceException This is the source of the exception
   **/
  public MediaContentFileException(String pStr,Throwable pSourceException )
  {
    super(pStr,pSourceException);
  }

}
