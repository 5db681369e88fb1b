/*
 * Streams a zip straight into the HTTP response, built from a map of file names to text.
 */
package com.alrania.base.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 下载工具
 */
public class HttpUtil {

    /**
     * 将文本打包为zip下载，条目位于以zip命名的目录中，导入时按上传的文件名找到该目录
     *
     * @param files   文件名与文本
     * @param zipName zip名称（不含后缀）
     */
    public static void downLoadFile(HttpServletRequest request, HttpServletResponse response, Map<String, String> files, String zipName) throws IOException {
        response.setContentType("application/zip");
        // URLEncoder uses form encoding, so a space becomes +; for example, zip name a b downloads
        // as a+b.zip.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(zipName, "UTF-8") + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(response.getOutputStream())) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                // Each entry sits under a folder named after the zip, e.g. zip x with file a.json
                // gives x/a.json; the text is written as UTF-8, in the map's iteration order.
                zip.putNextEntry(new ZipEntry(zipName + "/" + file.getKey()));
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
    }

    public static void downLoadFile(HttpServletRequest request, HttpServletResponse response, String text, String fileName, String zipName) throws IOException {
        // Single-file form that wraps the text in a one-entry map.
        downLoadFile(request, response, Collections.singletonMap(fileName, text), zipName);
    }
}
