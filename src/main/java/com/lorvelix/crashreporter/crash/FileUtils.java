/*
 * File helpers of the crash reporter: readFromFile(File) reads a report's whole text.
 */
package com.lorvelix.crashreporter.crash;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    private FileUtils() {
    }

    /**
     * The file's text, or the error's message when it can't be read.
     */
    public static String readFromFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        }
    }
}
