/*
 * Checks the two URL property descriptors against a Nucleus that is rebuilt for each test. The
 * Nucleus holds a manager over an in-memory VFS and a PreviewTools whose preview flag the tests
 * switch on. Setup stores one file and computes the URL a descriptor is expected to build for it:
 * the manager's URI for the path, placed after /atg/vmuri?uri=. The tests check stored values
 * passing through, null results when the upload flag or an attribute is missing, and path
 * rewriting only in preview outside the original-URL context. The last test chains both
 * descriptors through one item.
 */
package atg.content;

import static org.junit.Assert.*;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItemImpl;
import atg.userprofiling.preview.PreviewTools;
import atg.versionmanager.VersionManager;
import atg.vfs.repository.ContentRepositoryVFSService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the two URL property descriptors, configured through setValue as the repository's
 * definition would, over an item whose url property holds a file of the media VFS.
 */
public class MediaContentPropertyDescriptorTest
{
  /**
   * Must equal the name given to addComponent below, because the descriptors find the manager by
   * this name.
   */
  private static final String MANAGER_NAME = "/atg/content/engine/media/api/MediaFileOps";
  private static final String PREVIEW_TOOLS_NAME = "/atg/userprofiling/preview/PreviewTools";
  /**
   * Absolute, because the content repository throws on a path without a leading slash.
   */
  private static final String PATH = "/assets/images/tree.jpg";

  private MediaContentFileManager mManager;
  private PreviewTools mPreviewTools;
  private RepositoryItemImpl mItem;
  private String mAssetUrl;

  @Before
  public void setUp() throws Exception {
    Nucleus nucleus = new Nucleus();
    // The global Nucleus is static, so each test installs its own, and tearDown clears it so no
    // other test resolves these components.
    Nucleus.setGlobalNucleus(nucleus);
    mManager = new MediaContentFileManager();
    mManager.setVirtualFileSystem(new ContentRepositoryVFSService());
    mManager.setVersionManager(new VersionManager());
    nucleus.addComponent(MANAGER_NAME, mManager);
    mPreviewTools = new PreviewTools();
    nucleus.addComponent(PREVIEW_TOOLS_NAME, mPreviewTools);

    // The file must exist before its URI is asked for, because a missing path gives null.
    mManager.createFile(PATH, "tree".getBytes());
    mAssetUrl = "/atg/vmuri?uri=" + mManager.getURIForFilePath(PATH);
    mItem = new RepositoryItemImpl();
    // No descriptors are added here, so these values are stored raw and the tests call each
    // descriptor directly.
    mItem.setPropertyValue("url", PATH);
    mItem.setPropertyValue("fileUpload", Boolean.TRUE);
  }

  @After
  public void tearDown() {
    Nucleus.setGlobalNucleus(null);
  }

  /**
   * Passing false leaves ATTR_URL_PROPERTY unset, for the missing-attribute test.
   */
  private MediaContentLocalUrlPropertyDescriptor localDescriptor(boolean pWithUrlProperty) {
    MediaContentLocalUrlPropertyDescriptor descriptor = new MediaContentLocalUrlPropertyDescriptor("imageUrl");
    descriptor.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_URL_GENERATOR, MANAGER_NAME);
    if (pWithUrlProperty) {
      descriptor.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_URL_PROPERTY, "url");
    }
    descriptor.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_FILE_UPLOAD_PROPERTY, "fileUpload");
    return descriptor;
  }

  private MediaContentUrlPropertyDescriptor urlDescriptor() {
    // The no-argument constructor sets no name, so setName supplies it.
    MediaContentUrlPropertyDescriptor descriptor = new MediaContentUrlPropertyDescriptor();
    descriptor.setName("url");
    descriptor.setValue(MediaContentUrlPropertyDescriptor.ATTR_URL_GENERATOR, MANAGER_NAME);
    descriptor.setValue(MediaContentUrlPropertyDescriptor.ATTR_FILE_UPLOAD_PROPERTY, "fileUpload");
    descriptor.setValue(MediaContentUrlPropertyDescriptor.ATTR_PREVIEW_TOOLS, PREVIEW_TOOLS_NAME);
    return descriptor;
  }

  @Test
  public void localDescriptorBuildsAssetUrlWhenNoneIsStored() {
    MediaContentLocalUrlPropertyDescriptor descriptor = localDescriptor(true);
    // A non-null stored value is returned unchanged.
    assertEquals("/stored.jpg", descriptor.getPropertyValue(mItem, "/stored.jpg"));
    // A null stored value makes the descriptor build the asset URL from the path held in the url
    // property.
    assertEquals(mAssetUrl, descriptor.getPropertyValue(mItem, null));
    mItem.setPropertyValue("url", "/assets/images/missing.jpg");
    // A path with no file behind it gives null instead of a URL.
    assertNull(descriptor.getPropertyValue(mItem, null));
  }

  @Test
  public void localDescriptorGivesNullUnlessUploadFlagIsTrue() {
    MediaContentLocalUrlPropertyDescriptor descriptor = localDescriptor(true);
    mItem.setPropertyValue("fileUpload", Boolean.FALSE);
    assertNull(descriptor.getPropertyValue(mItem, null));
    // A null flag is treated like false.
    mItem.setPropertyValue("fileUpload", null);
    assertNull(descriptor.getPropertyValue(mItem, null));
  }

  @Test
  public void localDescriptorGivesNullWhenAnAttributeIsMissing() {
    // Without the url-property attribute even a stored value gives null, so the attributes are
    // checked before the stored value is returned.
    assertNull(localDescriptor(false).getPropertyValue(mItem, "/stored.jpg"));
    // With no global Nucleus the manager's name cannot be resolved, and the read gives null
    // instead of throwing.
    Nucleus.setGlobalNucleus(null);
    assertNull(localDescriptor(true).getPropertyValue(mItem, "/stored.jpg"));
  }

  @Test
  public void urlDescriptorRewritesStoredPathInPreviewOnly() {
    MediaContentUrlPropertyDescriptor descriptor = urlDescriptor();
    // Outside preview the stored path comes back as is.
    assertEquals(PATH, descriptor.getPropertyValue(mItem, PATH));
    mPreviewTools.setPreviewRequest(true);
    assertEquals(mAssetUrl, descriptor.getPropertyValue(mItem, PATH));
    // In preview a path with no file is kept rather than rewritten.
    assertEquals("/assets/images/missing.jpg", descriptor.getPropertyValue(mItem, "/assets/images/missing.jpg"));
    // Inside the original-URL context the path is not rewritten, even in preview. The finally
    // block pops the context even when the assertion fails.
    MediaContentUrlContext.pushOriginalUrlContext();
    try {
      assertEquals(PATH, descriptor.getPropertyValue(mItem, PATH));
    } finally {
      MediaContentUrlContext.popOriginalUrlContext();
    }
  }

  @Test
  public void urlDescriptorGivesNullForNullValueOrWhenUnconfigured() {
    assertNull(urlDescriptor().getPropertyValue(mItem, null));
    // A descriptor with no attributes gives null even for a path that exists.
    assertNull(new MediaContentUrlPropertyDescriptor().getPropertyValue(mItem, PATH));
  }

  @Test
  public void localDescriptorReadsStoredPathThroughUrlDescriptorInPreview() {
    // With both descriptors on the item, getPropertyValue goes through them and hands the local
    // descriptor a null stored imageUrl.
    mItem.addPropertyDescriptor(urlDescriptor());
    MediaContentLocalUrlPropertyDescriptor descriptor = localDescriptor(true);
    mItem.addPropertyDescriptor(descriptor);
    mPreviewTools.setPreviewRequest(true);
    // The url descriptor alone would rewrite the path in preview. Getting mAssetUrl here shows the
    // local descriptor still reached the stored path before building the URL.
    assertEquals(mAssetUrl, mItem.getPropertyValue("imageUrl"));
    // Confirms that no original-URL context is left open after the read.
    assertFalse(MediaContentUrlContext.isOriginalUrlContext());
  }
}
