/*
 * Creates directories and renames files, turning java.io.File's boolean failures into typed IO
 * exceptions that escape unchecked through sneakyThrow.
 */
package app.codec;

import fserrors.FileExistsFailure;
import fsio.DirectoryCreateFailure;
import fsio.MissingParentFailure;
import fsio.RenameFailure;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class FileUtils {

  public static void ensureDirectory(File directory) {
    if (directory.exists()) {
      if (!directory.isDirectory()) {
        // A non-directory at the path is deleted first; if that fails, the error carries a
        // FileExistsFailure as its cause.
        if (!directory.delete()) {
          throw sneakyThrow(new DirectoryCreateFailure(directory.getAbsolutePath()).initCause(
              new FileExistsFailure(directory.getAbsolutePath())));
        }
      } else {
        return;
      }
    }
    // mkdirs also returns false if the directory appeared in the meantime, and isDirectory accepts
    // that case.
    if (!directory.mkdirs() && !directory.isDirectory()) {
      throw sneakyThrow(new DirectoryCreateFailure(directory.getAbsolutePath()));
    }
  }

  public static void renameFile(File source, File target) {
    // The result is ignored; a target that survives shows up below as a FileExistsFailure cause.
    target.delete();
    if (!source.renameTo(target)) {
      IOException cause = null;
      // If no branch matches, the cause stays null.
      if (!target.exists()) {
        if (!source.getParentFile().exists()) {
          cause = new MissingParentFailure(source.getAbsolutePath());
        } else if (!source.exists()) {
          cause = new FileNotFoundException(source.getAbsolutePath());
        }
      } else {
        cause = new FileExistsFailure(target.getAbsolutePath());
      }
      throw sneakyThrow(new RenameFailure("Unknown error renaming "
          + source.getAbsolutePath() + " to " + target.getAbsolutePath()).initCause(cause));
    }
  }

  // rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so checked exceptions leave without a throws clause; the return
    // type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
