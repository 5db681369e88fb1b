/*
 * Serves system tags under /portal/sysTag/v1: saving one tag, deleting tags by id or by category,
 * listing a category's tags, and exporting or importing them. Saving treats a tag as new when it
 * has no id and as an update otherwise. Export serializes a category's tags to JSON and sends them
 * as a download. Import unpacks an uploaded zip into a temporary folder and hands that folder to
 * the manager. In a finally block it then deletes the unpacked folder, whether or not the import
 * worked.
 */
package com.alrania.portal.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.FileUtil;
import com.alrania.base.util.HttpUtil;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.ZipUtil;
import com.alrania.base.util.time.DateFormatUtil;
import com.alrania.sysConfig.persistence.manager.SysTagManager;
import com.alrania.sysConfig.persistence.model.SysTag;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.FileSystemUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * description:[系统-系统参数-系统标签]
 *
 */
@RestController
@RequestMapping("/portal/sysTag/v1")
@Api(tags = "sysTagController")
public class SysTagController extends BaseController<SysTagManager, SysTag> {

    /**
     * The injected manager is of the same type as the inherited baseService; some handlers call
     * this field and others call baseService.
     */
    @Resource
    SysTagManager sysTagManager;

    @PostMapping("save")
    @ApiOperation(value = "新增,更新系统标签数据", httpMethod = "POST", notes = "新增,更新系统标签数据")
    public CommonResult<String> save(@ApiParam(name = "sysTag", value = "系统标签业务对象", required = true) @RequestBody SysTag sysTag) throws Exception {
        String msg = "添加系统标签成功";
        // An empty id is the only test for a new record; for example {"id":""} is created and
        // {"id":"t1"} is updated.
        if (StringUtil.isEmpty(sysTag.getId())) {
            // createWithCheck is used for inserts only, so whatever it checks is not applied on
            // the update path.
            sysTagManager.createWithCheck(sysTag);
        } else {
            sysTagManager.update(sysTag);
            msg = "更新系统标签成功";
        }
        return new CommonResult<String>(msg);
    }

    /**
     * ids arrives as a varargs array; a single comma-separated value such as "a,b" is split into
     * two ids by Spring's conversion.
     */
    @DeleteMapping("/remove")
    @ApiOperation(value = "批量删除系统标签记录", httpMethod = "DELETE", notes = "批量删除系统标签记录")
    public CommonResult<String> removes(@ApiParam(name = "ids", value = "业务主键数组,多个业务主键之间用逗号分隔", required = true) @RequestParam String... ids
    ) throws Exception {
        sysTagManager.removeByIds(ids);
        return new CommonResult<>(true, "批量删除成功");
    }

    @DeleteMapping("/removeByTypeId")
    @ApiOperation(value = "批量删除系统标签记录", httpMethod = "DELETE", notes = "根据分类ID删除系统标签记录")
    public CommonResult<String> removeByTypeId(@ApiParam(name = "id", value = "分类ID", required = true) @RequestParam String id
    ) throws Exception {
        // Deletes every tag under the given category id in one call.
        sysTagManager.removeByTypeId(id);
        return new CommonResult<>(true, "删除成功");
    }

    @GetMapping("/tags")
    @ApiOperation(value = "根据分类ID获取系统标签记录", httpMethod = "GET", notes = "根据分类ID获取系统标签记录")
    public List<SysTag> getTagsByTypeId(@ApiParam(name = "id", value = "分类ID", required = true) @RequestParam String typeId) throws Exception {
        return sysTagManager.getTagsByTypeId(typeId);
    }

    @RequestMapping("/export")
    @ApiOperation(value = "导出系统标签", httpMethod = "GET", notes = "根据分类ID导出系统标签")
    public void export(@ApiParam(name = "typeId", value = "分类ID", required = true) @RequestParam String typeId, HttpServletRequest request, HttpServletResponse response) throws Exception {
        List<SysTag> tagsByTypeId = baseService.getTagsByTypeId(typeId);
        String json = JsonUtil.toJson(tagsByTypeId);
        // The download name has the form sysTags_ followed by a four-digit year, an underscore,
        // month and day, another underscore, and then hour and minute.
        String fileName = "sysTags_" + DateFormatUtil.format(LocalDateTime.now(), "yyyy_MMdd_HHmm");
        // The JSON text is passed in along with the entry name sysTags.json and the download name.
        HttpUtil.downLoadFile(request, response, json, "sysTags.json", fileName);
    }

    @RequestMapping("/import")
    @ApiOperation(value = "根据分类ID导入系统标签", httpMethod = "GET", notes = "根据分类ID导入系统标签")
    public CommonResult<String> importSysTag(@ApiParam(name = "typeId", value = "分类ID", required = true)String typeId, MultipartHttpServletRequest request) throws Exception {
        // The upload must be in the multipart field named "file"; if it is absent, the later
        // getOriginalFilename call throws, and the catch block turns that into a failure result.
        MultipartFile file = request.getFile("file");
        // This stays empty until unzipping has finished, so the finally block only deletes a
        // folder once extraction has been reached.
        String unZipFilePath = "";
        try {
            //1、确定解压的根目录
	        String rootRealPath = (FileUtil.getIoTmpdir() + "/attachFiles/unZip/").replace("/", File.separator);
	        //创建解压的根目录
	        FileUtil.createFolder(rootRealPath, true);

            //2.文件解压，上传文件为zip时，需要将zip文件解压到指定路径。
            String name = file.getOriginalFilename();
            // The folder name is the upload name minus its last extension; for example tags.zip
            // gives tags.
            String fileDir = StringUtil.substringBeforeLast(name, ".");//解压的文件夹名为：上传的zip文件除去后缀.zip
            File rootDir = new File(rootRealPath).getCanonicalFile();
            // Both paths are resolved to canonical form so that segments such as ".." are removed
            // before the two paths are compared.
            File targetDir = new File(rootDir, fileDir).getCanonicalFile();
            // For example, an upload named ../x.zip gives a target outside rootDir, so the import
            // is refused before anything is unzipped.
            if (!targetDir.toPath().startsWith(rootDir.toPath())) {
                throw new IllegalArgumentException("文件名不合法：" + name);
            }
            // The archive is extracted into the root folder; the folder named after the zip is
            // expected to come from the archive's own contents.
            ZipUtil.unZipFile(file, rootRealPath);
            unZipFilePath = rootRealPath + File.separator + fileDir;

            //3.文件导入
            baseService.importFile(unZipFilePath, typeId);
            return new CommonResult<>(true, "导入成功");
        } catch (Exception e) {
            // Every exception, including the file-name check above, becomes a false result with
            // its message, so clients never get a raw error from this endpoint.
            return new CommonResult<>(false, "导入失败：" + e.getMessage());
        } finally {
            //最终删除其解压的目录
            if (StringUtil.isNotEmpty(unZipFilePath)) {
                File zipFile = new File(unZipFilePath);
                // The folder may not exist if the archive had no top-level entry with the zip's
                // base name, so existence is checked before deleting.
                if (zipFile.exists()) {
                    FileSystemUtils.deleteRecursively(zipFile);
                }
            }
        }
    }
}
