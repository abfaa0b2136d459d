package atg.content;

import atg.core.io.FileUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.content.ContentRepositoryItem;
import atg.versionmanager.Asset;
import atg.versionmanager.VersionManager;
import atg.versionmanager.exceptions.VersionException;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;
import atg.vfs.repository.ContentRepositoryVFSService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class manages the creation and deletion of media content files.
 * The following interfaces are provided:
 * <ul>
 * <li>{@link #createFile(String, InputStream)}
 * <li>{@link #createFile(String, byte[])}
 * <li>{@link #deleteFile(String)}
 * </ul>
 */

public class MediaContentFileManager
  extends GenericService
{
  //---------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/ContentMgmt/version/11.2/src/classes/atg/content/MediaContentFileManager.java#2 $$Change: 1180345 $";
  
  //---------------------------------------
  /** The VFS component              */
  private VirtualFileSystem mVirtualFileSystem;
  /** Version manager used to look up the assets of files. */
  private VersionManager    mVersionManager;

  //---------------------------------------
  /**
   * Associates the Repository-based VirtualFileSystem Nucleus component with this manager
   * @param pVirtualFileSystem The Repository VFS component
   */
  public void setVirtualFileSystem(VirtualFileSystem pVirtualFileSystem) {
    mVirtualFileSystem = pVirtualFileSystem;
  }
  
  public VirtualFileSystem getVirtualFileSystem() {
    return mVirtualFileSystem;
  }

  public void setVersionManager(VersionManager pVersionManager) {
    mVersionManager = pVersionManager;
  }

  public VersionManager getVersionManager() {
    return mVersionManager;
  }

  //---------------------------------------
  /**
   * Creates a new file in the VFS from an input stream
   * The parents directories will be created if needed
   * @param pFilename The absolute file name i.e. /assets/images/tree.jpg
   * @param pInputStream the input stream containing the binary content of the file
   * @throws MediaContentFileException
   **/
  public void createFile(String pFilename,InputStream pInputStream) throws MediaContentFileException {
      // Returns an existing writable file as is, or a newly created one. A read-only existing file
      // throws before any bytes are read from the stream.
      VirtualFile vf = createVFSFile(pFilename, true);
      try {
        OutputStream os = vf.getOutputStream();
        // Copies in chunks of 1024 bytes. An IOException from opening or writing the stream is
        // rethrown wrapped.
        FileUtils.copyInputToOutput(pInputStream, os, true, 1024);
      } catch (IOException e) {
        throw new MediaContentFileException(e);
      }
  }

  //---------------------------------------
  /**
   * Creates a new file in the VFS from an array of bytes
   * The parents directories will be created if needed
   * @param pFilename The absolute file name i.e. /assets/images/tree.jpg 
   * @param pContent The binary content in the file
   * @throws MediaContentFileException
   **/  
  public void createFile(String pFilename,byte[] pContent) throws MediaContentFileException {
    // A null pContent throws NullPointerException in ByteArrayInputStream before any file is
    // created.
    createFile(pFilename,new ByteArrayInputStream(pContent));
  }
   
  //---------------------------------------
  /**  
   * Deletes a file from the filesystem
   * @param pFilename the absolute filename
   * @return false if the file does not exist
   */
  public boolean deleteFile(String pFilename) {
    VirtualFile file = mVirtualFileSystem.getFile(pFilename);
    boolean success = false;
    
    // A missing file returns false without calling delete. A failed delete also returns false.
    if (file.exists()) {
      success = file.delete();
    }
    return success;
  }
    
  // ------------------------------------
  /**
   * Returns an URI corresponding to the file in parameter. This URI can be used to find and stream its content.
   * @param pFilePath the path of a file in the MediaVFS repository
   * @return an URI as a String, or null if the file was not found
   * @throws MediaContentFileException if an error occured retrieving the repository item
   * or the VersionManager Asset
   */
  
  public String getURIForFilePath( String pFilePath )
    throws MediaContentFileException
  {
    try
    {
      ContentRepositoryItem file =
          ((ContentRepositoryVFSService) mVirtualFileSystem).getContentRepository().getItemByPath(pFilePath);
      if (null == file)
      {
        // No item at the path is reported as null, not as an exception.
        return null;
      }
      Asset asset = mVersionManager.getAsset(file);
      return asset.getURI().getURIString();
    }
    catch ( RepositoryException |  VersionException e )
    {
      throw new MediaContentFileException( e );
    }
  }

  
  private VirtualFile createVFSFile(String pFilename, boolean pCreateDirectories) throws MediaContentFileException {
    
    VirtualFile file = mVirtualFileSystem.getFile(pFilename);
    
    // An existing file is reused only when writable. This keeps read-only files from being
    // replaced.
    if (file.exists()) {
      if (!file.canWrite()) {
        throw new MediaContentFileException("Can't overwrite " + pFilename);
      }
    } else {
      try {
        if (pCreateDirectories) {
          // Parents are made before createNewFile so the new file has a directory to go in. A file
          // at the root has no parent, so nothing is made.
          VirtualFile parent = file.getParentFile();
          if (parent != null) {
            parent.mkdirs();
          }
        }
        file.createNewFile();
      } catch (IOException e) {
        throw new MediaContentFileException(e);
      }
    }
    return file;
  }
  
}
