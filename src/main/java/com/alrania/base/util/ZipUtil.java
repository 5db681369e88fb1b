/*
 * Extracts an uploaded zip under a root directory, creating folders as needed and replacing
 * existing files.
 */
package com.alrania.base.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.web.multipart.MultipartFile;

/**
 * 压缩包工具
 */
public class ZipUtil {

    /**
     * 将上传的zip解压到指定目录，条目保留其目录结构，不能写出该目录
     */
    public static void unZipFile(MultipartFile file, String rootPath) throws IOException {
        // The canonical form resolves dots and links, so the containment check below compares real
        // paths.
        Path root = new File(rootPath).getCanonicalFile().toPath();
        try (InputStream in = file.getInputStream(); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path target = root.resolve(entry.getName()).normalize();
                // Example: the entry ../a.txt normalizes to a path outside root and throws; files
                // already extracted stay on disk.
                if (!target.startsWith(root)) {
                    throw new IOException("压缩包条目不合法：" + entry.getName());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // Copies only the current entry, because ZipInputStream reports end of stream
                    // at the end of each entry.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
