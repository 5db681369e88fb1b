/*
 * Serves published applications to lists and menus, and moves application definitions in and out
 * as XML. Every application read starts from published(), which limits IS_PUBLISH_ to
 * SysApp.IS_PUBLISH; menu lookups go through SysAppMenuDao. Export marshals each selected
 * application to an XML string keyed by a file name. Import unzips an uploaded archive into a
 * private temporary folder and unmarshals each XML file in the folder named after the archive. It
 * creates the applications not already present and reports the saved and skipped names through
 * ThreadMsgUtil.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.FileUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.ThreadMsgUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.base.util.ZipUtil;
import com.alrania.sysConfig.persistence.dao.SysAppDao;
import com.alrania.sysConfig.persistence.dao.SysAppMenuDao;
import com.alrania.sysConfig.persistence.manager.SysAppManager;
import com.alrania.sysConfig.persistence.model.SysApp;
import com.alrania.sysConfig.persistence.model.SysAppMenu;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;

/**
 * 应用信息 处理实现
 */
@Service
public class SysAppManagerImpl extends BaseManagerImpl<SysAppDao, SysApp> implements SysAppManager {

    @Resource
    SysAppMenuDao sysAppMenuDao;

    @Override
    public List<SysApp> queryByAuth(SysApp sysApp) {
        // The name matches as a substring and the menu id matches exactly; unset fields add no
        // condition.
        QueryWrapper<SysApp> wrapper = published()
                .like(StringUtil.isNotEmpty(sysApp.getName()), "NAME_", sysApp.getName())
                .eq(StringUtil.isNotEmpty(sysApp.getMenuId()), "MENU_ID_", sysApp.getMenuId());
        return list(wrapper.orderByAsc("SN_"));
    }

    @Override
    public List<SysApp> queryByFilter(QueryFilter<SysApp> queryFilter) {
        // The published condition is added to the caller's filter object itself, so it is still on
        // that object after the call.
        queryFilter.addFilter("IS_PUBLISH_", SysApp.IS_PUBLISH, QueryOP.EQUAL);
        return query(queryFilter).getRows();
    }

    @Override
    public List<SysApp> queryByTagIds(String menuId, List<Map<String, String>> tagMaps) {
        QueryWrapper<SysApp> wrapper = published().eq("MENU_ID_", menuId);
        // Each distinct tag adds its own subquery joined with AND, so an application must carry
        // every tag: [t1, t2] keeps only the apps that have both. Entries without an id are
        // ignored, and if none are left, every published app of the menu is returned. {0} binds
        // the tag id as a parameter.
        tagMaps.stream().map(m -> m.get("id")).filter(StringUtil::isNotEmpty).distinct()
                .forEach(tagId -> wrapper.apply("ID_ IN (SELECT APP_ID_ FROM portal_sys_app_tags WHERE TAG_ID_ = {0})", tagId));
        return list(wrapper.orderByAsc("SN_"));
    }

    @Override
    public List<String> getValidMenu(String userId) {
        // 应用的menuId指向应用菜单（portal_sys_app_menu，即"APP菜单"），故按应用菜单的排序号排序
        QueryWrapper<SysAppMenu> wrapper = new QueryWrapper<SysAppMenu>().select("ID_")
                .apply("ID_ IN (SELECT MENU_ID_ FROM portal_sys_app WHERE IS_PUBLISH_ = {0})", SysApp.IS_PUBLISH)
                .orderByAsc("SN_");
        // selectObjs returns only the selected ID_ column, one value for each menu that has at
        // least one published application.
        return sysAppMenuDao.selectObjs(wrapper);
    }

    @Override
    public Map<String, String> exportData(List<String> ids) throws JAXBException {
        // One marshaller serves every application in the loop, and formatted output indents the
        // XML.
        Marshaller marshaller = JAXBContext.newInstance(SysApp.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        Map<String, String> files = new LinkedHashMap<>();
        for (SysApp app : listByIds(ids)) {
            StringWriter xml = new StringWriter();
            marshaller.marshal(app, xml);
            // 文件名取应用名（去掉路径字符），为空或重名时取ID
            String name = StringUtil.isBlank(app.getName()) ? app.getId() : app.getName().replaceAll("[\\\\/:*?\"<>|]", "_");
            // A name such as "A/B" becomes "A_B.xml". If an earlier application already took that
            // file name, this one is stored under its id plus ".xml".
            files.put((files.containsKey(name + ".xml") ? app.getId() : name) + ".xml", xml.toString());
        }
        return files;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importData(MultipartFile file) throws Exception {
        String name = file.getOriginalFilename();
        // 解压到独立的根目录，读取以上传文件名（去掉.zip）命名的文件夹
        File rootDir = new File(FileUtil.getIoTmpdir(), "attachFiles/unZip/" + UniqueIdUtil.getSuid()).getCanonicalFile();
        // For "apps.zip" the folder read is "apps" inside the fresh root directory.
        String fileDir = StringUtil.substringBeforeLast(name, ".");
        File dir = StringUtil.isEmpty(fileDir) ? rootDir : new File(rootDir, fileDir).getCanonicalFile();
        // Canonical paths make this check hold. A name such as "../x.zip" resolves outside rootDir
        // and is refused. A name whose stripped part is empty would point at the root itself, and
        // it is refused too.
        if (dir.equals(rootDir) || !dir.toPath().startsWith(rootDir.toPath())) {
            throw new IllegalArgumentException("文件名不合法：" + name);
        }
        try {
            FileUtil.createFolder(rootDir.getPath(), true);
            ZipUtil.unZipFile(file, rootDir.getPath());
            // listFiles returns null when the folder is not in the archive or is not a directory.
            // An existing folder with no XML files gives an empty array and imports nothing.
            File[] xmlFiles = dir.listFiles((d, n) -> n.endsWith(".xml"));
            if (xmlFiles == null) {
                throw new IllegalArgumentException("压缩包中没有文件夹：" + fileDir);
            }
            // Sorting makes the import order, and so the order of the reported names, the same on
            // every run.
            Arrays.sort(xmlFiles);
            Unmarshaller unmarshaller = JAXBContext.newInstance(SysApp.class).createUnmarshaller();
            XMLInputFactory factory = XMLInputFactory.newFactory();
            // The stream reader has DTD support and external entities turned off, so the files are
            // read without resolving either.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            LinkedHashSet<String> saved = new LinkedHashSet<>();
            LinkedHashSet<String> skipped = new LinkedHashSet<>();
            for (File xmlFile : xmlFiles) {
                SysApp app;
                try (InputStream in = Files.newInputStream(xmlFile.toPath())) {
                    app = unmarshaller.unmarshal(factory.createXMLStreamReader(in), SysApp.class).getValue();
                }
                // The reported name falls back to the id, and to "" when both are null.
                String appName = Objects.toString(StringUtil.defaultIfEmpty(app.getName(), app.getId()), "");
                // Only an id that already exists in the table is skipped; an application with no
                // id or an unknown id is created.
                if (StringUtil.isNotEmpty(app.getId()) && getById(app.getId()) != null) {
                    // 控制器直接拼接各项，故每项自成一行
                    skipped.add("<div>" + HtmlUtils.htmlEscape(appName) + "</div>");
                } else {
                    create(app);
                    saved.add(appName);
                }
            }
            // Both sets keep first-seen order and drop repeated names. Skipped entries are
            // HTML-escaped, while saved ones stay plain text.
            ThreadMsgUtil.addMapMsg2("sysAppsSaved", saved);
            ThreadMsgUtil.addMapMsg2("sysAppsSkipped", skipped);
        } finally {
            // This runs on success and on failure, so the unzipped files never outlive the call;
            // an exception still rolls back the rows already created.
            FileSystemUtils.deleteRecursively(rootDir);
        }
    }

    private static QueryWrapper<SysApp> published() {
        return new QueryWrapper<SysApp>().eq("IS_PUBLISH_", SysApp.IS_PUBLISH);
    }
}
