-- == portal ==
INSERT INTO PORTAL_SYS_COMMON_BASIC (ID, SYS_NAME, SYS_VERSION, SYS_COMPANY_NAME, SYS_COMPANY_LEGAL, SYS_COMPANY_PHONE, SYS_MEMO)
VALUES ('1', '门户', '1.0.0', '示例公司', '联系人', '000-00000000', '系统基本设置');
-- == sysConfig (apps, menus, tags, executors) ==
INSERT INTO portal_sys_menu (ID_, NAME_, ALIAS_, PATH_, PARENT_ID_, SN_) VALUES ('menu_sys', '系统管理', 'sysManage', '/sys', '0', 1);
INSERT INTO portal_sys_menu (ID_, NAME_, ALIAS_, PATH_, PARENT_ID_, SN_) VALUES ('menu_sys_app', '应用管理', 'sysApp', '/sys/sysApp', 'menu_sys', 1);
INSERT INTO portal_sys_menu (ID_, NAME_, ALIAS_, PATH_, PARENT_ID_, SN_) VALUES ('menu_sys_tag', '系统标签', 'sysTag', '/sys/sysTag', 'menu_sys', 2);
INSERT INTO portal_sys_menu (ID_, NAME_, ALIAS_, PATH_, PARENT_ID_, SN_) VALUES ('menu_home', '首页', 'home', '/home', '0', 2);
-- == dictionaries ==
INSERT INTO portal_sys_type (ID_, NAME_, PARENT_ID_) VALUES ('dict', '数据字典', '0');
INSERT INTO portal_sys_type (ID_, NAME_, PARENT_ID_) VALUES ('dict_sys', '系统字典', 'dict');
INSERT INTO portal_sys_type (ID_, NAME_, PARENT_ID_) VALUES ('dict_biz', '业务字典', 'dict');
-- == kh ==
