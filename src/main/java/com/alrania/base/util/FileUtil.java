/*
 * File helpers for the JVM temp directory and for making a directory tree, optionally emptied
 * first.
 */
package com.alrania.base.util;

import java.io.File;
import java.io.IOException;

import org.springframework.util.FileSystemUtils;

/**
 * 文件工具
 */
public class FileUtil {

    public static String getIoTmpdir() {
        return System.getProperty("java.io.tmpdir");
    }

    /**
     * 创建目录
     *
     * @param path  目录
     * @param clean 已存在时是否先清空
     */
    public static void createFolder(String path, boolean clean) throws IOException {
        File folder = new File(path);
        if (clean) {
            // Deletes the folder and everything in it; mkdirs then creates it again along with any
            // missing parents.
            FileSystemUtils.deleteRecursively(folder);
        }
        folder.mkdirs();
    }
}
