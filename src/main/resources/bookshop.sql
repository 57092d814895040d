CREATE TABLE book_class (id INT AUTO_INCREMENT PRIMARY KEY, classname VARCHAR(40) NOT NULL);
CREATE TABLE book (id INT AUTO_INCREMENT PRIMARY KEY, bookname VARCHAR(80) NOT NULL, bookclass INT,
  author VARCHAR(40), publish VARCHAR(60), bookno VARCHAR(30), content VARCHAR(2000), prince DECIMAL(10,2),
  amount INT, leav_number INT, regtime TIMESTAMP(0) DEFAULT LOCALTIMESTAMP(0));
CREATE TABLE shop_user (id BIGINT AUTO_INCREMENT PRIMARY KEY, username VARCHAR(20) NOT NULL UNIQUE,
  passwd VARCHAR(20), names VARCHAR(20), sex VARCHAR(2), address VARCHAR(150), phone VARCHAR(25),
  post VARCHAR(8), email VARCHAR(50), regtime TIMESTAMP(0) DEFAULT LOCALTIMESTAMP(0), regipaddress VARCHAR(40));
CREATE TABLE shop_admin (id INT AUTO_INCREMENT PRIMARY KEY, adminuser VARCHAR(20) NOT NULL, adminpass VARCHAR(20));
CREATE TABLE indent (id BIGINT AUTO_INCREMENT PRIMARY KEY, indentno VARCHAR(20), userid BIGINT,
  submittime TIMESTAMP(0), consignmenttime TIMESTAMP(0), totalprice DECIMAL(10,2), content VARCHAR(400),
  ipaddress VARCHAR(40), ispayoff BOOLEAN DEFAULT FALSE, issales BOOLEAN DEFAULT FALSE);
CREATE TABLE indentlist (id BIGINT AUTO_INCREMENT PRIMARY KEY, indentno BIGINT, bookno BIGINT, amount INT);

INSERT INTO book_class (classname) VALUES ('计算机'), ('文学'), ('经济管理'), ('外语');

INSERT INTO book (bookname, bookclass, author, publish, bookno, content, prince, amount, leav_number) VALUES
('Java程序设计', 1, '王明', '东方出版社', '7-5001-0001-1', '从基础语法讲到网络编程。
每章附有习题。', 35.00, 50, 48),
('C语言程序设计', 1, '李红', '东方出版社', '7-5001-0002-X', '结构化程序设计入门。', 28.50, 40, 40),
('JSP程序设计', 1, '王明', '海风出版社', '7-5002-0003-8', 'JSP、JavaBean与Servlet开发网站。', 42.00, 30, 3),
('数据库程序设计', 1, '赵强', '海风出版社', '7-5002-0004-6', 'SQL与数据库应用开发。', 39.00, 25, 25),
('网络程序设计', 1, '陈静', '东方出版社', '7-5001-0005-4', '套接字与HTTP协议。', 33.00, 20, 20),
('VB程序设计', 1, '刘洋', '东方出版社', '7-5001-0006-2', '可视化界面开发。', 26.00, 35, 35),
('C++程序设计', 1, '李红', '海风出版社', '7-5002-0007-0', '面向对象的程序设计方法。', 45.00, 30, 30),
('Delphi程序设计', 1, '孙伟', '海风出版社', '7-5002-0008-9', '快速开发桌面程序。', 38.00, 15, 15),
('Perl程序设计', 1, '周杰', '东方出版社', '7-5001-0009-7', '文本处理与脚本。', 30.00, 10, 10),
('XML程序设计', 1, '陈静', '东方出版社', '7-5001-0010-0', '文档结构与数据交换。', 29.00, 20, 20),
('汇编语言程序设计', 1, '赵强', '海风出版社', '7-5002-0011-9', '从寄存器到中断。', 27.00, 20, 20),
('Linux程序设计', 1, '刘洋', '海风出版社', '7-5002-0012-7', 'Linux下的开发工具与系统调用。', 48.00, 18, 18),
('数据结构', 1, '孙伟', '东方出版社', '7-5001-0013-5', '线性表、树与图。', 32.00, 40, 40),
('红楼梦', 2, '曹雪芹', '古典出版社', '7-5003-0014-3', '中国古典小说。', 55.00, 20, 20),
('三国演义', 2, '罗贯中', '古典出版社', '7-5003-0015-1', '三国时代的历史小说。', 46.00, 20, 20),
('水浒传', 2, '施耐庵', '古典出版社', '7-5003-0016-X', '梁山好汉的故事。', 45.00, 20, 20),
('西游记', 2, '吴承恩', '古典出版社', '7-5003-0017-8', '唐僧师徒取经的故事。', 44.00, 20, 20),
('唐诗三百首', 2, '蘅塘退士', '古典出版社', '7-5003-0018-6', '唐诗选本。', 18.00, 30, 30),
('管理学原理', 3, '周杰', '南方出版社', '7-5004-0019-4', '计划、组织、领导与控制。', 36.00, 25, 25),
('市场营销', 3, '吴芳', '南方出版社', '7-5004-0020-8', '市场分析与营销策略。', 34.00, 25, 25),
('会计学基础', 3, '郑华', '南方出版社', '7-5004-0021-6', '会计要素与复式记账。', 31.00, 25, 25),
('英语语法', 4, '钱丽', '北方出版社', '7-5005-0022-4', '系统的英语语法讲解。', 25.00, 30, 30),
('日语入门', 4, '冯雪', '北方出版社', '7-5005-0023-2', '五十音图与基础会话。', 22.00, 30, 30);

INSERT INTO shop_user (username, passwd, names, sex, address, phone, post, email, regipaddress) VALUES
('zhangsan', '123456', '张三', '男', '北京市海淀区中关村大街1号', '010-12345678', '100080', 'zhangsan@example.com', '127.0.0.1');

INSERT INTO shop_admin (adminuser, adminpass) VALUES ('admin', 'admin');

INSERT INTO indent (indentno, userid, submittime, totalprice, content, ipaddress) VALUES
('20030301101500000', 1, TIMESTAMP '2003-03-01 10:15:00', 63.50, '请尽快发货', '127.0.0.1');
INSERT INTO indentlist (indentno, bookno, amount) VALUES (1, 1, 1), (1, 2, 1);
