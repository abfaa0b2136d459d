// Stand-in for the host platform's class: a plain checked exception.
package atg.versionmanager.exceptions;

/**
 * Thrown when the version manager fails.
 */
public class VersionException
  extends Exception
{
}
