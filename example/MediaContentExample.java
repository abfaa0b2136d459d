// Does the host platform's part for the media content components, using the stand-ins in stubs/:
// it registers the components, configures the two property descriptors, then creates, reads and
// deletes each local file given in the media VFS.
//
//   java -cp target/classes example/MediaContentExample.java /assets/images README.md pom.xml

import atg.content.MediaContentFileManager;
import atg.content.MediaContentLocalUrlPropertyDescriptor;
import atg.content.MediaContentUrlPropertyDescriptor;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItemImpl;
import atg.userprofiling.preview.PreviewTools;
import atg.versionmanager.VersionManager;
import atg.vfs.repository.ContentRepositoryVFSService;

import java.nio.file.Files;
import java.nio.file.Path;

public class MediaContentExample
{
  /**
   * The same name is registered with the Nucleus below and given to both descriptors as their URL
   * generator attribute, so these strings must stay identical.
   */
  static final String MANAGER_NAME = "/atg/content/engine/media/api/MediaFileOps";
  static final String PREVIEW_TOOLS_NAME = "/atg/userprofiling/preview/PreviewTools";

  public static void main(String[] pArgs) throws Exception {
    // The first argument is the VFS folder, such as /assets/images; it must start with a slash,
    // because ContentRepository.getItemByPath rejects other paths. With no arguments this line
    // throws ArrayIndexOutOfBoundsException.
    String folder = pArgs[0];

    Nucleus nucleus = new Nucleus();
    // Set before any component is added, since the Nucleus stub names the global Nucleus as the
    // one components resolve names against.
    Nucleus.setGlobalNucleus(nucleus);
    ContentRepositoryVFSService vfs = new ContentRepositoryVFSService();
    MediaContentFileManager manager = new MediaContentFileManager();
    manager.setVirtualFileSystem(vfs);
    manager.setVersionManager(new VersionManager());
    nucleus.addComponent(MANAGER_NAME, manager);
    PreviewTools previewTools = new PreviewTools();
    nucleus.addComponent(PREVIEW_TOOLS_NAME, previewTools);

    MediaContentUrlPropertyDescriptor url = new MediaContentUrlPropertyDescriptor();
    url.setName("url");
    url.setValue(MediaContentUrlPropertyDescriptor.ATTR_URL_GENERATOR, MANAGER_NAME);
    url.setValue(MediaContentUrlPropertyDescriptor.ATTR_FILE_UPLOAD_PROPERTY, "fileUpload");
    url.setValue(MediaContentUrlPropertyDescriptor.ATTR_PREVIEW_TOOLS, PREVIEW_TOOLS_NAME);
    // Declared to read its value from the url property, so the item below needs both descriptors
    // added.
    MediaContentLocalUrlPropertyDescriptor imageUrl =
      new MediaContentLocalUrlPropertyDescriptor("imageUrl");
    imageUrl.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_URL_GENERATOR, MANAGER_NAME);
    imageUrl.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_URL_PROPERTY, "url");
    imageUrl.setValue(MediaContentLocalUrlPropertyDescriptor.ATTR_FILE_UPLOAD_PROPERTY, "fileUpload");

    // Starts at 1 because pArgs[0] is the folder; with only that argument nothing is created.
    for (int i = 1; i < pArgs.length; i++) {
      Path local = Path.of(pArgs[i]);
      // Only the file name is kept, so README.md becomes /assets/images/README.md, and two
      // arguments with the same file name map to one VFS path.
      String path = folder + "/" + local.getFileName();
      manager.createFile(path, Files.readAllBytes(local));
      System.out.println(path + ": " + vfs.getFile(path).getContents().length + " bytes in the VFS");

      RepositoryItemImpl item = new RepositoryItemImpl();
      item.addPropertyDescriptor(url);
      item.addPropertyDescriptor(imageUrl);
      // Stored values pass through the matching descriptor's getPropertyValue when read, not when
      // set.
      item.setPropertyValue("url", path);
      item.setPropertyValue("fileUpload", Boolean.TRUE);
      // The shared PreviewTools flag is flipped between reads, so the same stored url is read once
      // as live and once as preview.
      previewTools.setPreviewRequest(false);
      System.out.println("  imageUrl:         " + item.getPropertyValue("imageUrl"));
      System.out.println("  url, live:        " + item.getPropertyValue("url"));
      previewTools.setPreviewRequest(true);
      System.out.println("  url, preview:     " + item.getPropertyValue("url"));

      System.out.println("  deleteFile:       " + manager.deleteFile(path));
      // Runs on a path already deleted once, printing the result for a missing file.
      System.out.println("  deleteFile again: " + manager.deleteFile(path));
    }
  }
}
