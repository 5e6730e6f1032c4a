/*
 * Static helpers for the local file system. writeFile first calls createFile, which creates any
 * missing parent directories and an empty file, then overwrites the file with the given text.
 * Every IOException is printed and swallowed, so callers get no signal when a step fails.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    /**
     * Splits the path at its last separator. For "/a/b/c.txt" the index is 4, so "/a/b" is created
     * first. A path with no separator, or whose only separator is at index 0, skips the directory
     * step.
     */
    private static void createFile(String path) {
        int separatorIndex = path.lastIndexOf(File.separator);
        // make sure the parent directories exist first
        if (separatorIndex > 0) {
            FileUtils.ensureDirectory(path.substring(0, separatorIndex));
        }
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public static void writeFile(String path, String content) {
        FileUtils.createFile(path);
        FileWriter fileWriter = null;
        try {
            // Opening with append set to false truncates any existing content, so the file ends up
            // holding exactly the given text.
            fileWriter = new FileWriter(new File(path), false);
            fileWriter.write(content);
            fileWriter.flush();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            // The writer is still null when its constructor threw, so close is attempted only on a
            // writer that was actually opened.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * mkdirs also creates every missing ancestor directory, so a deep path needs only this one
     * call.
     */
    public static void ensureDirectory(String path) {
        if (!FileUtils.fileExists(path)) {
            new File(path).mkdirs();
        }
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
