package atg.content;

import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.nucleus.Nucleus;
import atg.nucleus.logging.ApplicationLogging;
import atg.nucleus.logging.ClassLoggingFactory;
import atg.repository.RepositoryItemImpl;
import atg.userprofiling.preview.PreviewTools;

/**
 * This descriptor is similar to {@link MediaContentLocalUrlPropertyDescriptor} but uses
 * the PreviewTools to return an asset-based URL for preview requests.
 * 
 * It contains these properties:
 * <UL>
 * <LI>urlGenerator: a component reference to the MediaContentFileManager component
 * <LI>previewTools: a component reference to PreviewTools
 * <LI>fileUploadProperty: a name of a property containing a boolean that when set to true indicates that the file must be uploaded
 * </UL>
 */
public class MediaContentUrlPropertyDescriptor
  extends GSAPropertyDescriptor
{

  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION =
    "$Id: //product/ContentMgmt/version/11.2/src/classes/atg/content/MediaContentUrlPropertyDescriptor.java#2 $$Change: 1180345 $";
  
  public static final String ATTR_URL_GENERATOR        = "urlGenerator";
  public static final String ATTR_FILE_UPLOAD_PROPERTY = "fileUploadProperty";
  public static final String ATTR_PREVIEW_TOOLS        = "previewTools";
  
  private transient MediaContentFileManager mManager = null;
  private transient String      mFileUploadPropertyName = null;
  private transient PreviewTools mPreviewTools = null;
  
  /**
   * Registered under MediaContentLocalUrlPropertyDescriptor's class, so messages from this
   * descriptor are logged under that name.
   */
  private static ApplicationLogging sLogger =
    ClassLoggingFactory.getFactory().getLoggerForClass(MediaContentLocalUrlPropertyDescriptor.class);

  /**
   * Constructor used to create a new instance where the 'name' has the default value.
   */
  public MediaContentUrlPropertyDescriptor() {
    super();
    setPropertyType(String.class);
  }
      
  /**
   * <p> The values supported for the following attributes:</p>
   *
   * <table>
   *   <tr>
   *     <th> key                      </th>
   *     <th> explanation of value     </th>
   *   </tr>
   *   <tr>
   *     <td> urlGenerator             </td>
   *     <td> The component name of the MediaContentFileManager </td>
   *   </tr>
   *   <tr>
   *     <td> fileUploadProperty       </td>
   *     <td> The name of the file upload flag property </td>
   *   </tr>
   *   <tr>
   *     <td> previewTools             </td>
   *     <td> The component name of the PreviewTools </td>
   *   </tr>
   * </table>
   **/
 @Override
  public void setValue(String pAttributeName,Object pValue) {
    super.setValue(pAttributeName,pValue);
    
    if ( (pValue == null) || (pAttributeName == null) )
      return;
    // Without a global Nucleus, neither component can be resolved and this descriptor stays
    // unconfigured.
    if ( Nucleus.getGlobalNucleus() == null )
      return;


    if (ATTR_URL_GENERATOR.equals(pAttributeName)) {
      mManager = (MediaContentFileManager) Nucleus.getGlobalNucleus().resolveName(pValue.toString());
    }
    else if (ATTR_FILE_UPLOAD_PROPERTY.equals(pAttributeName)) {
      mFileUploadPropertyName = pValue.toString();
    }
    else if (ATTR_PREVIEW_TOOLS.equals(pAttributeName)) {
      mPreviewTools = (PreviewTools) Nucleus.getGlobalNucleus().resolveName(pValue.toString());
    }
  }
  
  /**
   * <p> Return the value of the current logical property we
   * represent. </p>
   *
   * <p> For preview requests outside of an original URL context,
   * uploaded files are returned as asset-based URLs; otherwise the
   * super class resolves the value.</p>
   */
  @Override
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue)
  {
    if (pValue == null)
    {
      // Checked before the configuration, so an empty property reads as null even when
      // unconfigured.
      return null;
    }

     // Check to make sure we're properly configured
    if ( (mManager == null) || (mPreviewTools == null) || (mFileUploadPropertyName == null) )
    {
      // Any missing attribute makes every non-null value read as null.
      if (sLogger.isLoggingError()) {
        sLogger.logError(String.format("Wrong configuration for property descriptor - manager:%s previewTools:%s fileUpload:%s", 
            mManager, mPreviewTools, mFileUploadPropertyName));
      }
      
      return null;
    }

    boolean preview = mPreviewTools.isPreviewRequest();
    // Only preview requests outside an original URL context are rewritten. Live requests, and
    // reads made by MediaContentLocalUrlPropertyDescriptor, get the super class value.
    if ( preview && !MediaContentUrlContext.isOriginalUrlContext() )
    {
      // By default read the value from repository
      Object ret = pValue;
      
      if ( pItem != null )
      {
        Boolean flag = (Boolean) pItem.getPropertyValue(mFileUploadPropertyName);
        
        // A null or false flag leaves the stored path unchanged.
        if ( (flag != null) &&
             (flag.booleanValue()) )
        {
          try {
            // pValue must be the stored file path as a String. With no file at the path, or on
            // failure (the error is logged), the stored path is returned.
            String uri = mManager.getURIForFilePath((String) pValue);
            if (uri != null)
              ret = "/atg/vmuri?uri=" + uri;
          } catch (MediaContentFileException e) {
            if (sLogger.isLoggingError()) { 
              sLogger.logError(e);
            }
          }
        }
      }

      // Return the result we've obtain
      return ret;
    }

    return super.getPropertyValue(pItem, pValue);
  }
}
