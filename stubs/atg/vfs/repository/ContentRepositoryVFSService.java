// Stand-in for the host platform's media VFS: files and folders are items of an in-memory
// content repository, never files on disk.
package atg.vfs.repository;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.content.ContentRepository;
import atg.repository.content.ContentRepositoryItem;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A VirtualFileSystem kept in a ContentRepository, each file or folder an item under its path.
 */
public class ContentRepositoryVFSService
  extends GenericService
  implements VirtualFileSystem
{
  private ContentRepository mContentRepository = new ContentRepository("media");

  public ContentRepository getContentRepository() {
    return mContentRepository;
  }

  public VirtualFile getFile(String pPath) {
    return new RepositoryFile(pPath);
  }

  //-------------------------------------
  /**
   * @return the item at a path, or null where there is none or the path is not absolute
   */
  private ContentRepositoryItem getItem(String pPath) {
    try {
      return mContentRepository.getItemByPath(pPath);
    } catch (RepositoryException e) {
      return null;
    }
  }

  //-------------------------------------
  /**
   * A path of this file system, whose item may or may not exist.
   */
  private class RepositoryFile
    implements VirtualFile
  {
    private String mPath;

    RepositoryFile(String pPath) {
      mPath = pPath;
    }

    public boolean exists() {
      return getItem(mPath) != null;
    }

    public boolean canWrite() {
      ContentRepositoryItem item = getItem(mPath);
      return item != null && item.isWritable();
    }

    /** @return the file item at this path; throws where there is none */
    private ContentRepositoryItem getFileItem() throws IOException {
      ContentRepositoryItem item = getItem(mPath);
      if (item == null || item.isFolder()) {
        throw new IOException("No file at " + mPath);
      }
      return item;
    }

    public OutputStream getOutputStream() throws IOException {
      ContentRepositoryItem item = getFileItem();
      return new ByteArrayOutputStream() {
        @Override
        public void close() {
          item.setContent(toByteArray());
        }
      };
    }

    public VirtualFile getParentFile() {
      int slash = mPath.lastIndexOf('/');
      return (slash > 0) ? new RepositoryFile(mPath.substring(0, slash)) : null;
    }

    public boolean mkdirs() {
      boolean made = false;
      for (int i = 1; i <= mPath.length(); i++) {
        if (i == mPath.length() || mPath.charAt(i) == '/') {
          String folder = mPath.substring(0, i);
          if (getItem(folder) == null) {
            mContentRepository.createItem(folder, true);
            made = true;
          }
        }
      }
      return made;
    }

    public boolean createNewFile() throws IOException {
      if (exists()) {
        return false;
      }
      // A file directly under the root needs no folder item.
      int slash = mPath.lastIndexOf('/');
      ContentRepositoryItem folder = (slash > 0) ? getItem(mPath.substring(0, slash)) : null;
      if (slash != 0 && (folder == null || !folder.isFolder())) {
        throw new IOException("No folder for " + mPath);
      }
      mContentRepository.createItem(mPath, false);
      return true;
    }

    public boolean delete() {
      return mContentRepository.removeItem(mPath);
    }

    public byte[] getContents() throws IOException {
      return getFileItem().getContent();
    }

    public void setReadOnly() {
      getItem(mPath).setWritable(false);
    }
  }
}
