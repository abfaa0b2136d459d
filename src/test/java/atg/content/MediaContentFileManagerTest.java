/*
 * Checks MediaContentFileManager against a media VFS and version manager that are built fresh
 * before each test. The tests cover creating files from bytes or from a stream, refusing read-only
 * files, deleting, and mapping paths to asset URIs. Each test reads results back through the VFS
 * field rather than the manager, so it sees what was actually stored.
 */
package atg.content;

import static org.junit.Assert.*;

import atg.repository.RepositoryException;
import atg.versionmanager.VersionManager;
import atg.vfs.VirtualFile;
import atg.vfs.repository.ContentRepositoryVFSService;

import java.io.ByteArrayInputStream;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests MediaContentFileManager over the media VFS and version manager that the host hands it.
 */
public class MediaContentFileManagerTest
{
  /**
   * Kept so tests can inspect the same VFS object that the manager writes into.
   */
  private ContentRepositoryVFSService mVirtualFileSystem;
  private MediaContentFileManager mManager;

  /**
   * Runs before every test, so each test starts with an empty repository whose item ids start
   * again at 1.
   */
  @Before
  public void setUp() {
    mVirtualFileSystem = new ContentRepositoryVFSService();
    mManager = new MediaContentFileManager();
    mManager.setVirtualFileSystem(mVirtualFileSystem);
    mManager.setVersionManager(new VersionManager());
  }

  @Test
  public void createFileFromBytesMakesParentFolders() throws Exception {
    // No folder exists yet, and the VFS's createNewFile throws when the folder is missing, so this
    // passes only if the manager makes /assets/images first.
    mManager.createFile("/assets/images/tree.jpg", "tree".getBytes());
    assertArrayEquals("tree".getBytes(), mVirtualFileSystem.getFile("/assets/images/tree.jpg").getContents());
    assertTrue(mVirtualFileSystem.getFile("/assets/images").exists());
  }

  @Test
  public void createFileFromStreamOverwritesWritableFile() throws Exception {
    // A file directly under the root needs no folder item.
    mManager.createFile("/tree.jpg", "old".getBytes());
    mManager.createFile("/tree.jpg", new ByteArrayInputStream("new".getBytes()));
    assertArrayEquals("new".getBytes(), mVirtualFileSystem.getFile("/tree.jpg").getContents());
  }

  @Test
  public void createFileRefusesReadOnlyFile() throws Exception {
    mManager.createFile("/assets/tree.jpg", "old".getBytes());
    VirtualFile file = mVirtualFileSystem.getFile("/assets/tree.jpg");
    // Marks the repository item unwritable, so canWrite on this path now gives false.
    file.setReadOnly();
    assertThrows(MediaContentFileException.class,
                 () -> mManager.createFile("/assets/tree.jpg", "new".getBytes()));
    // The old bytes remain, so the refusal has to come before anything is written.
    assertArrayEquals("old".getBytes(), file.getContents());
  }

  @Test
  public void deleteFileReportsWhetherFileExisted() throws Exception {
    mManager.createFile("/assets/tree.jpg", "tree".getBytes());
    assertTrue(mManager.deleteFile("/assets/tree.jpg"));
    assertFalse(mVirtualFileSystem.getFile("/assets/tree.jpg").exists());
    // The item has already been removed, so the second delete reports false rather than throwing.
    assertFalse(mManager.deleteFile("/assets/tree.jpg"));
  }

  @Test
  public void getURIForFilePathGivesEachFileItsAssetURI() throws Exception {
    mManager.createFile("/assets/tree.jpg", "tree".getBytes());
    mManager.createFile("/assets/leaf.jpg", "leaf".getBytes());
    // The version manager names an asset by repository name and item id, and every item gets a new
    // id, so two files give different URIs.
    String uri = mManager.getURIForFilePath("/assets/tree.jpg");
    assertNotNull(uri);
    assertEquals(uri, mManager.getURIForFilePath("/assets/tree.jpg"));
    assertNotEquals(uri, mManager.getURIForFilePath("/assets/leaf.jpg"));
    // A path with no item gives null, not an exception.
    assertNull(mManager.getURIForFilePath("/assets/none.jpg"));
  }

  @Test
  public void getURIForFilePathWrapsRepositoryFailure() {
    MediaContentFileException e = assertThrows(MediaContentFileException.class,
                                               () -> mManager.getURIForFilePath("assets/tree.jpg"));
    assertTrue(e.getCause() instanceof RepositoryException);
  }
}
