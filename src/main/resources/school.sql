-- The tables of the school records program (eldedor) and their sample rows, added only to empty tables.
CREATE TABLE IF NOT EXISTS student_info (
    ID INT PRIMARY KEY,
    name VARCHAR(20),
    birthday DATE,
    job VARCHAR(20),
    branch VARCHAR(20),
    ID_card VARCHAR(18),
    tel VARCHAR(20),
    mobile VARCHAR(20),
    bankID VARCHAR(20),
    school VARCHAR(40)
);

CREATE TABLE IF NOT EXISTS userInfo (
    name VARCHAR(20) PRIMARY KEY,
    password VARCHAR(20),
    level INT
);

INSERT INTO student_info SELECT * FROM (VALUES
    (1001, '张伟', DATE '1984-03-12', '班长', '计算机一班', '110101198403120011', '62751001', '13901010001', 'S2002001', '计算机系'),
    (1002, '李娜', DATE '1985-07-08', '学习委员', '计算机一班', '110101198507080022', '62751002', '13901010002', 'S2002002', '计算机系'),
    (1003, '王强', DATE '1984-11-23', '团支书', '数学二班', '320102198411230033', '62751003', '13901010003', 'S2002003', '数学系'),
    (1004, '刘洋', DATE '1985-01-30', '学生', '数学二班', '320102198501300044', '62751004', '13901010004', 'S2002004', '数学系'),
    (1005, '陈静', DATE '1984-05-17', '学生', '英语一班', '440103198405170055', '62751005', '13901010005', 'S2002005', '外语系'),
    (1006, '赵磊', DATE '1985-09-02', '体育委员', '计算机一班', '440103198509020066', '62751006', '13901010006', 'S2002006', '计算机系')
) WHERE NOT EXISTS (SELECT 1 FROM student_info);

INSERT INTO userInfo SELECT * FROM (VALUES
    ('admin', 'admin', 1),
    ('teacher', 'teacher', 2),
    ('guest', 'guest', 3)
) WHERE NOT EXISTS (SELECT 1 FROM userInfo);
