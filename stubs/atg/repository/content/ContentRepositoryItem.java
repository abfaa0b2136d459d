// Stand-in for the host platform's class: an in-memory item of a content repository.
package atg.repository.content;

/**
 * A file or folder stored in a ContentRepository.
 */
public class ContentRepositoryItem
{
  private ContentRepository mRepository;
  private String mRepositoryId;
  private boolean mFolder;
  private boolean mWritable = true;
  private byte[] mContent = new byte[0];

  public ContentRepositoryItem(ContentRepository pRepository, String pRepositoryId,
                               boolean pFolder) {
    mRepository = pRepository;
    mRepositoryId = pRepositoryId;
    mFolder = pFolder;
  }

  public ContentRepository getRepository() {
    return mRepository;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public boolean isFolder() {
    return mFolder;
  }

  public boolean isWritable() {
    return mWritable;
  }

  public void setWritable(boolean pWritable) {
    mWritable = pWritable;
  }

  public byte[] getContent() {
    return mContent;
  }

  public void setContent(byte[] pContent) {
    mContent = pContent;
  }
}
