package atg.content;

import atg.nucleus.Nucleus;
import atg.nucleus.logging.ApplicationLogging;
import atg.nucleus.logging.ClassLoggingFactory;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;

/**
 * This descriptor is targeted toward saving URLs for files created via the Media VFS. It generates
 * a URL pointing to the asset.
 * 
 * It contains these properties:
 * <UL>
 * <LI>urlGenerator: a component reference to the MediaContentFileManager component
 * <LI>urlProperty: a name of a property containing a valid filename for the Media VFS
 * <LI>fileUploadProperty: a name of a property containing a boolean that when set to true indicates that the file must be uploaded
 * </UL>
 * 
 * The following example is valid: 
 * <pre>
 * value=atg.repository.RepositoryPropertyDescriptor
 * name=imageUrl
 * propertyType=java.lang.String
 * readOnly=false
 * urlProperty=url
 * fileUploadProperty=fileUpload
 * urlGenerator=/atg/content/engine/media/api/MediaFileOps
 * </pre>
 * 
 * @see  MediaContentFileManager
 */
public class MediaContentLocalUrlPropertyDescriptor
  extends RepositoryPropertyDescriptor
{

  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION = "$Id: //product/ContentMgmt/version/11.2/src/classes/atg/content/MediaContentLocalUrlPropertyDescriptor.java#2 $$Change: 1180345 $";
   
  /**
   * Matched exactly against the attribute names given to setValue.
   */
  public static final String ATTR_URL_GENERATOR = "urlGenerator";
  
  public static final String ATTR_URL_PROPERTY = "urlProperty";

  public static final String ATTR_FILE_UPLOAD_PROPERTY = "fileUploadProperty";
  
  /**
   * These stay null until the matching attribute is set through setValue with a global Nucleus
   * present.
   */
  private transient MediaContentFileManager mManager = null;
  
  private transient String mUrlPropertyName = null;
  
  private transient String mFileUploadPropertyName = null;
  
  private static ApplicationLogging sLogger = ClassLoggingFactory.getFactory().getLoggerForClass(MediaContentLocalUrlPropertyDescriptor.class);

  //-------------------------------------
  /**
   * Constructor used to create a new instance where the 'name' has the default value.
   */
  public MediaContentLocalUrlPropertyDescriptor()
  {
    super();
    // String because the value read is either the stored value or a generated URL string.
    setPropertyType(String.class);
  }

  //-------------------------------------
  /**
   * Constructor used to create a new instance with the specified 'name'.
   * @param pPropertyName the name of the new PropertyDescriptor
   */
  public MediaContentLocalUrlPropertyDescriptor(String pPropertyName)
  {
    super( pPropertyName );
    setPropertyType(String.class);
  }
    
  //-------------------------------------
  /**
   * Set an attribute.
   * The urlGenerator, urlProperty and fileUploadProperty attributes are also kept
   * in this descriptor; the super class performs the "setting" for all attributes.
   */
  @Override
  public void setValue( String pAttributeName,Object pValue )
  {
    // Ask the super class to perform its operations
    super.setValue(pAttributeName,pValue);
    
    // Check that the passed value and pAttributeName are properly referenced
    if ( (pValue == null) || (pAttributeName == null) )
      return;
    // Without a global Nucleus the generator cannot be resolved. The super class still keeps the
    // attribute, but this descriptor stays unconfigured.
    if ( Nucleus.getGlobalNucleus() == null )
      return;

    
    // Get the attributeName and save the attribute
    if (ATTR_URL_GENERATOR.equals(pAttributeName)) {
      // Resolved once, at configuration. A component of another type fails the cast with
      // ClassCastException.
      mManager = (MediaContentFileManager) Nucleus.getGlobalNucleus().resolveName(pValue.toString());
    }
    else if (ATTR_URL_PROPERTY.equals(pAttributeName)) {
      mUrlPropertyName = pValue.toString();
    } 
    else if (ATTR_FILE_UPLOAD_PROPERTY.equals(pAttributeName)) {
      mFileUploadPropertyName = pValue.toString();
    }
  }
  
  
  //-------------------------------------
  /**
   * Return the value of the current logical property we represent.
   * 
   * @param pItem The parent RepositoryItem that "we" represent a logical property.
   * @param pValue The value of the physical property for this repository item. It
   * may be null, in which case a URL to the asset is generated.
   * 
   * @return Value
   */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue)
  {
    // Check to make sure we're properly configured
    if ( (mManager == null) || (mUrlPropertyName == null) || (mFileUploadPropertyName == null) )
    {
      // All three attributes are required. If one is missing, every read returns null, even when
      // pValue is set.
      if (sLogger.isLoggingError()) {
        sLogger.logError(String.format("Wrong configuration for property descriptor - manager:%s url:%s fileUpload:%s", 
            mManager, mUrlPropertyName, mFileUploadPropertyName));
      }
      
      return null;
    }

    // The result will either be the pValue that was passed
    // or a URL generated by asking the VFS using the path in the URL property name
    Object ret = pValue;

    // A stored physical value always wins. A URL is only generated when none is stored.
    if (ret == null)
    {
      if ( pItem != null )
      {
        String path = null;
        try {
          // Reads the url property in original URL context, so a MediaContentUrlPropertyDescriptor
          // behind it returns the stored path rather than an asset URL in preview. The finally
          // pops even if the read throws.
          MediaContentUrlContext.pushOriginalUrlContext();
          // whether we are in preview or not, we want the original URL.
          path = (String) pItem.getPropertyValue(mUrlPropertyName);
        } finally {
          MediaContentUrlContext.popOriginalUrlContext();
        }
        // The upload property must hold a Boolean. Any other type throws ClassCastException.
        Boolean flag = (Boolean) pItem.getPropertyValue(mFileUploadPropertyName);
        if ( flag != null && flag && path != null) {
          try {
            // For example, a path of /assets/images/tree.jpg becomes "/atg/vmuri?uri=" followed by
            // that file's asset URI. With no file at the path, or on failure (the error is logged),
            // the result stays null.
            String uri = mManager.getURIForFilePath(path);
            if (uri != null)
              ret = "/atg/vmuri?uri=" + uri;
          } catch (MediaContentFileException e) {
            if (sLogger.isLoggingError()) {
              sLogger.logError(e);
            }
          }
        }
      }
    }

    // Return the result we've obtain
    return ret;
    
  }
  
  // This property is not query-able
  public boolean isQueryable()
  {
    // The value is computed on read, so there is nothing stored to query or write.
    return false;
  }

  // This property is not writeable
  public boolean isWritable() {
    return false;
  }
  
}
